/*
 * Wraps a whole list of PaidAlbumInfo as one list row. getItemType always returns the paid-album
 * view type, so an adapter draws the list as a single item.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class PaidAlbum implements MultiItemEntity{

    public List<PaidAlbumInfo> mPaidAlbumInfos;

    public PaidAlbum(List<PaidAlbumInfo> paidAlbumInfos) {
        mPaidAlbumInfos = paidAlbumInfos;
    }

    @Override
    public int getItemType() {
        return ViewType.TYPE_PAID_ALBUM;
    }
}
