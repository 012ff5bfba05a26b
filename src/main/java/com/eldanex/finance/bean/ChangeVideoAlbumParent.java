/*
 * Multi-type row wrapping video albums under TYPE_CHANGE_PARENT_VIDEO_ALBUM; the list is kept by
 * reference, so edits show in the row.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ChangeVideoAlbumParent implements MultiItemEntity {
    public List<VideoAlbum> mList;
    public ChangeVideoAlbumParent(List<VideoAlbum> list){
        this.mList = list;
    }

    @Override
    public int getItemType() {
        return ViewType.TYPE_CHANGE_PARENT_VIDEO_ALBUM;
    }
}
