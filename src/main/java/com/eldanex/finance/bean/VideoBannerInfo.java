package com.eldanex.finance.bean;

/**
 * One banner slide. The video id and lecturer ggid are longs.
 */
public class VideoBannerInfo {
    public String videoPic;//视频图片
    public String videoTitle;//视频标题
    public String nickname;//讲师名字
    public String aliyunVideoId;//阿里云视频Id
    public long lecturerGgid;//讲师ggid
    public long vid;//视频Id
    public String avatar;//讲师图片
    public String introduce;//讲师介绍
}
