/*
 * Receives share data from the page and forwards it to an optional callback; handleShareContentJS
 * calls setShareData on window.local_obj, so this object must be registered under that name.
 */
package com.eldanex.finance.component.web.js

import android.webkit.JavascriptInterface

import com.eldanex.lib_base.log.LogUtils

/**
 * 用于web添加给网页的时候添加分享信息
 */
class InJavaScriptLocalObj constructor(private val shareContentListener: ((shareTitle: String, shareContent: String, shareUrl: String, shareImgUrl: String?) -> Unit)? = null) {
    /**
     *显示H5分享信息
     * newShareTitle String
     * newShareContent String
     * newShareUrl String
     * newShareImgUrl String
     */
    @JavascriptInterface
    fun setShareData(newShareTitle: String?, newShareContent: String?, newShareUrl: String?, newShareImgUrl: String?) {
        try {

            // Null or empty title, content and url become empty strings; the image url passes
            // through unchanged and may be null.
            val shareTitle = if (newShareTitle.isNullOrEmpty())  "" else newShareTitle!!
            val shareContent = if (newShareContent.isNullOrEmpty()) "" else newShareContent!!
            val shareUrl = if (newShareUrl.isNullOrEmpty()) "" else newShareUrl!!
            LogUtils.logInfoTagged("WebTag", " H5分享信息: shareTitle=:$shareTitle shareContent=$shareContent shareUrl=$shareUrl shareImgUrl=$newShareImgUrl")
            shareContentListener?.invoke(shareTitle,shareContent,shareUrl,newShareImgUrl)

        } catch (e: Exception) {
            // Exceptions, including any thrown by the listener, are logged and not passed back to
            // the page's script.
            LogUtils.printThrowable(e)
        }
    }
}
