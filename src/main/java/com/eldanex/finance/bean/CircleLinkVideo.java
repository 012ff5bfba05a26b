/*
 * Linked video card for circles. It holds the video ids, title, cover and length, and its fixed
 * item type selects the linked-video layout.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 圈子链接视频
 */
public class CircleLinkVideo implements MultiItemEntity {
    public String aliyunVideoId;
    public String videoTitle;
    public long vid;
    public String videoPic;
    public long videoTime;

    @Override
    public int getItemType() {
        return ViewType.TYPE_CIRCLE_LINK_VIDEO;
    }
}
