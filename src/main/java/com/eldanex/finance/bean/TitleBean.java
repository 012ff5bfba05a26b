/*
 * A header row for a multi-type list whose item type is whatever viewType holds. The int constants
 * from 0 to 10 name header actions and share one number space. viewType defaults to TYPE_PLAY_ALL,
 * and changeType defaults to -1, which matches none of the constants.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 顶部部
 */
public class TitleBean implements MultiItemEntity {

    //播放全部
    public static final int TYPE_PLAY_ALL = 0;
    //切换直播
    public static final int CHANGE_LIVE = 1;
    //切换 视频书单
    public static final int CHANGE_VIDEO_ALBUM = 2;
    //切换 音频书单
    public static final int CHANGE_AUDIO_ALBUM = 3;
    //加载更多-直播
    public static final int MORE_LIVE = 4;
    //加载更多-视频
    public static final int MORE_VIDEO = 5;
    //加载更多-视频书单
    public static final int MORE_VIDEO_ALBUM = 6;
    //加载更多-音频书单
    public static final int MORE_AUDIO_ALBUM = 7;
    //加载更多-动态
    public static final int MORE_CIRCLE_TRENDS = 8;
    //加载更多-讲师
    public static final int MORE_LECTURER = 9;
    //加载更多-付费书单
    public static final int MORE_PAID_ALBUM = 10;
    /**
     * This is also the value getItemType returns, so it decides which layout the row gets.
     */
    public int viewType = TYPE_PLAY_ALL;
    public String title;
    /**
     * Starts as an empty string rather than null; only the four-argument constructor replaces it.
     */
    public String subtitle = "";
    public int changeType = -1;

    /**
     * viewType stays TYPE_PLAY_ALL (0), subtitle stays empty and changeType stays -1.
     */
    public TitleBean(String title) {
        this.title = title;
    }

    public TitleBean(String title, int viewType) {
        this.title = title;
        this.viewType = viewType;
    }

    /**
     * The argument order differs from the field order: subtitle comes before title, so swapping
     * the two strings by mistake still compiles.
     */
    public TitleBean(int viewType, String subTitle, String title, int changeType) {
        this.title = title;
        this.subtitle = subTitle;
        this.changeType = changeType;
        this.viewType = viewType;
    }

    @Override
    public int getItemType() {
        return viewType;
    }
}
