/*
 * A list row with no data that always reports ViewType.TYPE_TITLE_AUDIO as its item type.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 音频头部
 */
public class TitleAudioBean implements MultiItemEntity {
    @Override
    public int getItemType() {
        return ViewType.TYPE_TITLE_AUDIO;
    }
}
