/*
 * Runs the share-data script in the given WebView; a null WebView does nothing.
 */
@file:JvmName("InJavaScriptLocalObjKt")

package com.eldanex.finance.component.web.js

import android.webkit.WebView

import com.eldanex.finance.component.web.content.WebContentParse

/**
 * 执行读取网页分享信息的JS
 */
fun addInJavaScriptLocalObjListener(webView: WebView?) {
    webView?.loadUrl(WebContentParse.handleShareContentJS())
}
