/*
 * A list row that carries banner entries and reports ViewType.TYPE_VIDEO_BANNER as its item type.
 */
package com.eldanex.finance.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class VideoBannerBean implements MultiItemEntity {

    public List<VideoBannerInfo> mVideoBannerInfos;

    public VideoBannerBean(List<VideoBannerInfo> videoBannerInfos) {
        // Keeps the caller's list itself, not a copy, so changes to that list show through here,
        // and a null argument is stored as null.
        mVideoBannerInfos = videoBannerInfos;
    }

    @Override
    public int getItemType() {
        return ViewType.TYPE_VIDEO_BANNER;
    }
}
