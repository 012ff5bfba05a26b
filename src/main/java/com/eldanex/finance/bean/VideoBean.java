/*
 * A serializable video record that is also used as a list row. getItemType returns view_type,
 * which defaults to ViewType.TYPE_VIDEO. It also carries display, paging and classification
 * fields.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class VideoBean implements MultiItemEntity, Serializable {

    public boolean isShowPaddingRight;//是否需要soucepaddingRight
    public int recommendOrderBy;
    public String shelfTime;            //上架时间
    public String lecturerName;
    public String aliyunVideoId;        //阿里云视频id
    public String publishTime;
    public int roomId;
    public String md5Str;
    public int view;
    public String createTime;
    public String introduce;
    public int vote;
    public String videoTitle;
    public String avatar;
    public boolean like;
    public int isTop;
    public long videoSize;
    public int videoSource;
    /**
     * Defaults to true, while the other boolean flags start false.
     */
    public boolean isShowIntroduction = true;

    public long videoTime;
    public String videoPic;
    public long lecturerGgid;
    public String nickname;
    public long vid;
    public String downTime;
    public String videoRemark;
    /**
     * Starts at -1, a value that no list position takes.
     */
    public int postionType = -1;//位置
    public int pageStart;
    public int pageNum;
    public boolean collection;
    /**
     * Reassign this to render the video in another row layout, because getItemType returns it
     * unchanged.
     */
    public int view_type = ViewType.TYPE_VIDEO;

    public int isRecommend;//是否推荐
    public int status;//状态
    public int typeId;//类型ID
    public String typeName;//类型名字

    public String videoName;



    @Override
    public int getItemType() {
        return view_type;
    }
}
