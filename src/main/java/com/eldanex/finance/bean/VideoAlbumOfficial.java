package com.eldanex.finance.bean;

/**
 * Holds VideoAlbum-like fields but is not a multi-type list item.
 */
public class VideoAlbumOfficial {
    public String albumName;//视频名称
    public String albumDesc;//视频简介
    public int albumId;//视频书单id
    public long vid;
    public String albumPic;//专辑封面图
    public long viewNum;//书单总视频查看量
    public long videoNum;//书单总视频数
    public boolean subscriber;//是否订阅
    public String videoPic;//缩略图
    public long lecturerGgid;
}
