/*
 * Multi-type row wrapping audio albums under TYPE_CHANGE_PARENT_AUDIO_ALBUM; the list is kept by
 * reference, so later edits to it show in the row.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ChangeAudioAlbumParent implements MultiItemEntity {
    public List<AudioAlbum> mList;
    public ChangeAudioAlbumParent(List<AudioAlbum> list){
        this.mList = list;
    }

    @Override
    public int getItemType() {
        return ViewType.TYPE_CHANGE_PARENT_AUDIO_ALBUM;
    }
}
