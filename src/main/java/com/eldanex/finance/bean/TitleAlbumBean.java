/*
 * A list row with no data that always reports ViewType.TYPE_TITLE_ALBUM as its item type.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 书单头部
 */
public class TitleAlbumBean implements MultiItemEntity {
    @Override
    public int getItemType() {
        return ViewType.TYPE_TITLE_ALBUM;
    }
}
