/*
 * Linked audio album card for circles. Its fixed item type selects the audio-album layout in a
 * multi-type list.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 圈子链接的音频专辑
 */
public class CircleLinkAudioAlbum implements MultiItemEntity {
    public long id;
    public String pic;
    public String title;
    public String referral;
    @Override
    public int getItemType() {
        return ViewType.TYPE_CIRCLE_LINK_AUDIO_ALBUM;
    }
}
