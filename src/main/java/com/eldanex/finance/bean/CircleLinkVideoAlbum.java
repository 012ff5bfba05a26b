/*
 * Linked video album card for circles. Its fixed item type selects the linked video album layout
 * in a multi-type list.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 圈子链接的视频专辑
 */
public class CircleLinkVideoAlbum implements MultiItemEntity {
    public long albumId;
    public String albumName;
    public String albumPic;
    public String albumDesc;

    @Override
    public int getItemType() {
        return ViewType.TYPE_CIRCLE_LINK_VIDEO_ALBUM;
    }
}
