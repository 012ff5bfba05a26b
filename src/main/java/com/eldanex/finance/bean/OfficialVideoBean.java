/*
 * Adapter row of the official-video type that wraps the list of official video albums passed to
 * its constructor.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class OfficialVideoBean implements MultiItemEntity {

    @Override
    public int getItemType() {
        return ViewType.TYPE_VIDEO_OFFICIAL;
    }

    public OfficialVideoBean(List<VideoAlbumOfficial> list) {
        mVideoAlbums = list;
    }

    public List<VideoAlbumOfficial> mVideoAlbums;
}
