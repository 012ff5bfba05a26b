/*
 * Builds a ShareEntity of type TYPE_WX whose params Bundle holds a web page under the KEY_WX_
 * keys, where the timeline flag picks WeChat moments over a chat.
 */
package com.eldanex.lib_social.entities;

import androidx.annotation.DrawableRes;

/** A web page shared to a WeChat chat or, with timeline, to WeChat moments. */
public class WXShareEntity {
    public static final String KEY_WX_TIMELINE = "key_wx_timeline";
    public static final String KEY_WX_WEB_URL = "key_wx_web_url";
    public static final String KEY_WX_IMG_RES = "key_wx_img_res";
    public static final String KEY_WX_TITLE = "key_wx_title";
    public static final String KEY_WX_SUMMARY = "key_wx_summary";

    /**
     * imgRes is kept as a drawable resource id, an int, not as an image; the strings are stored as
     * given, null included, and every one of the five keys is always put.
     */
    public static ShareEntity createWebPageInfo(boolean timeline, String webUrl, @DrawableRes int imgRes,
                                                String title, String summary) {
        ShareEntity entity = new ShareEntity(ShareEntity.TYPE_WX);
        entity.getParams().putBoolean(KEY_WX_TIMELINE, timeline);
        entity.getParams().putString(KEY_WX_WEB_URL, webUrl);
        entity.getParams().putInt(KEY_WX_IMG_RES, imgRes);
        entity.getParams().putString(KEY_WX_TITLE, title);
        entity.getParams().putString(KEY_WX_SUMMARY, summary);
        return entity;
    }
}
