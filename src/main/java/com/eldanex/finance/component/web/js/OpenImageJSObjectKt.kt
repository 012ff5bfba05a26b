/*
 * Hooks image taps in a WebView: the interface is added under the name imageListener, which the
 * click script calls as window.imageListener.openImage.
 */
@file:JvmName("OpenImageJSObjectKt")

package com.eldanex.finance.component.web.js

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView

import com.eldanex.finance.component.web.content.WebContentParse

/**
 * 给WebView添加图片打开的点击处理的监听
 */
fun addImageClickListener(webView: WebView?){
    // A null webView is skipped silently.
    webView?.loadUrl(WebContentParse.htmlImgTagClickJS())
}

/**
 * 给WebView添加图片打开的点击处理的JS接口
 */
@SuppressLint("AddJavascriptInterface")
fun addOpenImageJsInterface(webView: WebView, context: Context, imageJSObject: OpenImageJSObject? = OpenImageJSObject(context)){
    //实现图片点击时间
    webView.addJavascriptInterface(imageJSObject!!, "imageListener")

}
