/*
 * Linked live-room card for circles. Its fixed item type selects the linked-live layout in a
 * multi-type list.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 圈子链接直播间
 */
public class CircleLinkLive implements MultiItemEntity {
    public String roomTitle;
    public int roomId;
    public String name;
    public String roomBbsUrl;

    @Override
    public int getItemType() {
        return ViewType.TYPE_CIRCLE_LINK_LIVE;
    }
}
