/*
 * Linked audio card for circles. Its fixed item type makes the multi-type adapter use the
 * linked-audio layout.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 圈子链接音单
 */
public class CircleLinkAudio implements MultiItemEntity {
    public long id;
    public String pic;
    public String title;
    public String lecturerName;
    public long timeSize;

    @Override
    public int getItemType() {
        return ViewType.TYPE_CIRCLE_LINK_AUDIO;
    }
}
