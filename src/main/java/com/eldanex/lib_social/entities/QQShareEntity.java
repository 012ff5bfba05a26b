package com.eldanex.lib_social.entities;

/**
 * QQ shares: a picture and text card that opens targetUrl.
 */
public class QQShareEntity {
    public static final String KEY_QQ_TITLE = "key_qq_title";
    public static final String KEY_QQ_TARGET_URL = "key_qq_target_url";
    public static final String KEY_QQ_IMG_URL = "key_qq_img_url";
    public static final String KEY_QQ_SUMMARY = "key_qq_summary";
    public static final String KEY_QQ_APP_NAME = "key_qq_app_name";

    public static ShareEntity createImageTextInfo(String title, String targetUrl, String imgUrl, String summary, String appName) {
        ShareEntity entity = new ShareEntity(ShareEntity.TYPE_QQ);
        entity.params.putString(KEY_QQ_TITLE, title);
        entity.params.putString(KEY_QQ_TARGET_URL, targetUrl);
        entity.params.putString(KEY_QQ_IMG_URL, imgUrl);
        entity.params.putString(KEY_QQ_SUMMARY, summary);
        entity.params.putString(KEY_QQ_APP_NAME, appName);
        return entity;
    }
}
