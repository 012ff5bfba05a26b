package com.eldanex.finance.bean;

/**
 * 阿里云视频播放鉴权
 */
public class VideoAuth {
    public String aliyunVideoId;//阿里云视频Id
    public String auth;//视频播放鉴权
}
