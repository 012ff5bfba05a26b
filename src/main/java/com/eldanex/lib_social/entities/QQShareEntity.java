/*
 * Builds a ShareEntity of type TYPE_QQ whose params Bundle holds a picture-and-text link under the
 * KEY_QQ_ keys, so the code that shares it can read each value back by the same key.
 */
package com.eldanex.lib_social.entities;

/** A picture-and-text link shared to QQ. */
public class QQShareEntity {
    public static final String KEY_QQ_TITLE = "title";
    public static final String KEY_QQ_TARGET_URL = "targetUrl";
    public static final String KEY_QQ_IMAGE_URL = "imageUrl";
    public static final String KEY_QQ_SUMMARY = "summary";
    public static final String KEY_QQ_APP_NAME = "appName";

    /**
     * Each argument is stored as given, null included, and all five keys are always put, so
     * nothing is checked until the params are read.
     */
    public static ShareEntity createImageTextInfo(String title, String targetUrl, String imgUrl,
                                                  String summary, String appName) {
        ShareEntity entity = new ShareEntity(ShareEntity.TYPE_QQ);
        entity.getParams().putString(KEY_QQ_TITLE, title);
        entity.getParams().putString(KEY_QQ_TARGET_URL, targetUrl);
        entity.getParams().putString(KEY_QQ_IMAGE_URL, imgUrl);
        entity.getParams().putString(KEY_QQ_SUMMARY, summary);
        entity.getParams().putString(KEY_QQ_APP_NAME, appName);
        return entity;
    }
}
