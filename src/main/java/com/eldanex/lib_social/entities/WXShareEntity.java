package com.eldanex.lib_social.entities;

import androidx.annotation.DrawableRes;

/**
 * WeChat shares: a web page to a friend or to the moments (timeline).
 */
public class WXShareEntity {
    public static final String KEY_WX_TIMELINE = "key_wx_timeline";
    public static final String KEY_WX_WEB_URL = "key_wx_web_url";
    public static final String KEY_WX_TITLE = "key_wx_title";
    public static final String KEY_WX_SUMMARY = "key_wx_summary";
    public static final String KEY_WX_IMG_RES = "key_wx_img_res";

    public static ShareEntity createWebPageInfo(boolean isTimeLine, String webUrl, @DrawableRes int imgRes, String title, String summary) {
        ShareEntity entity = new ShareEntity(ShareEntity.TYPE_WX);
        entity.params.putBoolean(KEY_WX_TIMELINE, isTimeLine);
        entity.params.putString(KEY_WX_WEB_URL, webUrl);
        entity.params.putInt(KEY_WX_IMG_RES, imgRes);
        entity.params.putString(KEY_WX_TITLE, title);
        entity.params.putString(KEY_WX_SUMMARY, summary);
        return entity;
    }
}
