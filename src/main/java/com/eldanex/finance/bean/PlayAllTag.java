/*
 * Header row for play-all. The constructor fixes sortType, and getItemType always returns the
 * audio play-all view type.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class PlayAllTag implements MultiItemEntity{

    public PlayAllTag(boolean sortType) {
        this.sortType = sortType;
    }

    public boolean sortType;

    @Override
    public int getItemType() {
        return ViewType.TYPE_AUDIO_PLAY_ALL;
    }
}
