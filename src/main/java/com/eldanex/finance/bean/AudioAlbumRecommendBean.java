/*
 * Multi-type row holding a set of audio albums under TYPE_AUDIO_ALBUM_RECOMMEND.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class AudioAlbumRecommendBean implements MultiItemEntity {
    public List<AudioAlbum> mAudioAlbums;
    public AudioAlbumRecommendBean(List<AudioAlbum> audioAlbums){
        // Copies into a new list, so later changes to the caller's list leave this row alone; a
        // null argument makes addAll throw NullPointerException.
        mAudioAlbums = new ArrayList<>();
        mAudioAlbums.addAll(audioAlbums);
    }

    @Override
    public int getItemType() {
        return ViewType.TYPE_AUDIO_ALBUM_RECOMMEND;
    }
}
