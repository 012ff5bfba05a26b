/*
 * A list row that carries several albums and reports ViewType.TYPE_VIDEO_ALBUM_RECOMMEND as its
 * item type.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class VideoAlbumRecommendBean implements MultiItemEntity {
    public List<VideoAlbum> mVideoAlbums;

    public VideoAlbumRecommendBean(List<VideoAlbum> videoAlbums) {
        // Copies the albums into a new list, so later changes to the caller's list do not reach
        // this row. A null argument makes addAll throw NullPointerException.
        mVideoAlbums = new ArrayList<>();
        mVideoAlbums.addAll(videoAlbums);
    }

    @Override
    public int getItemType() {
        return ViewType.TYPE_VIDEO_ALBUM_RECOMMEND;
    }
}
