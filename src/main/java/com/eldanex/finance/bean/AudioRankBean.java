/*
 * Multi-type row of audio albums under TYPE_AUDIO_RANK; the constructor copies the given list into
 * its own ArrayList, so a null list throws NullPointerException.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class AudioRankBean implements MultiItemEntity {
    public List<AudioAlbum> mAudioAlbums;
    public AudioRankBean(List<AudioAlbum> audioAlbums){
        mAudioAlbums = new ArrayList<>();
        mAudioAlbums.addAll(audioAlbums);
    }

    @Override
    public int getItemType() {
        return ViewType.TYPE_AUDIO_RANK;
    }
}
