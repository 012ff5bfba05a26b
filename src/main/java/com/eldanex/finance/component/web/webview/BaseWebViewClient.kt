/*
 * Passes WebView page events to optional lambdas and decides which URLs the app takes over. Both
 * shouldOverrideUrlLoading variants lead into one handler, which asks the command parser, then the
 * WeChat check, then the registered listener, and overrides loading as soon as one of them claims
 * the URL. After each page finishes it calls the image-click and local-object helpers on the view
 * and re-enables image loading.
 */
package com.eldanex.finance.component.web.webview

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.os.Build
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.eldanex.finance.component.web.js.addImageClickListener
import com.eldanex.finance.component.web.js.addInJavaScriptLocalObjListener
import com.eldanex.finance.utils.ChannelUtil
import com.eldanex.lib_base.log.LogUtils
import com.eldanex.finance.navigation.WebCmdParser
import com.eldanex.finance.navigation.NavigationHandler

/**
 *
 * baseweb类
 *
 */
class BaseWebViewClient(private var webCmdParser: WebCmdParser = WebCmdParser()) :
    WebViewClient() {
    private var pageFinished: (() -> Unit)? = null
    private var pageStarted: (() -> Unit)? = null
    private var receivedError: ((errorCode: Int, description: String?) -> Unit)? = null
    private var shouldOverrideUrl: ((url: String?) -> Boolean)? = null

    private fun handleOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        LogUtils.logDebugTagged("WebTag", "shouldOverrideUrlLoading url=${url}")
        // The order matters: the parser wins over WeChat and the listener, and view must be
        // non-null for the WeChat step. The method returns false, letting WebView load the URL
        // itself, only when nothing claims it, and a missing listener counts as false.
        if (webCmdParser.handleCommand(url)) return true
        if (ChannelUtil.startWeChat(view!!.context, url)) return true
        return shouldOverrideUrl?.invoke(url) == true
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        addImageClickListener(view)
        addInJavaScriptLocalObjListener(view)
        // Settings is non-null whenever view is, so this enables image loading on every finished
        // page and undoes the pre-KitKat deferral set in BaseWebView.
        if (view?.settings?.loadsImagesAutomatically != null) {
            view.settings.loadsImagesAutomatically = true
        }
        pageFinished?.invoke()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        pageStarted?.invoke()
    }

    @TargetApi(Build.VERSION_CODES.M)
    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // Only main-frame failures reach the listener; a null error gives code -1, and a null
        // description becomes the string "null".
        if (request?.isForMainFrame == true) {
            receivedError?.invoke(error?.errorCode ?: -1, error?.description.toString())
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        receivedError?.invoke(errorCode, description)
    }

    fun setOnPageFinishedListener(listener: () -> Unit) {
        pageFinished = listener
    }

    fun setOnPageStartedListener(listener: () -> Unit) {
        pageStarted = listener
    }

    fun setOnReceivedErrorListener(listener: (errorCode: Int, description: String?) -> Unit) {
        receivedError = listener
    }

    fun setOnShouldOverrideUrl(listener: (url: String?) -> Boolean) {
        shouldOverrideUrl = listener
    }

    fun setActions(newWebCmdParser: NavigationHandler) {
        webCmdParser.setActions(newWebCmdParser)
    }

    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // A null request gives the string "null" as the URL.
        return handleOverrideUrlLoading(view, request?.url.toString())
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        return handleOverrideUrlLoading(view, url)
    }
}
