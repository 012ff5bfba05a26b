/*
 * Turns WebView's chrome callbacks into optional Kotlin lambdas that callers register through the
 * setters, and each override passes its event to the matching lambda when one is set. Titles that
 * are null or empty are replaced with a fixed fallback before they are passed on. Permission
 * requests go to the default handling when no lambda is set, and file-chooser requests report
 * unhandled. A setter can be called again at any time, and the latest lambda wins.
 */
package com.eldanex.finance.component.web.webview

import android.net.Uri
import android.view.View
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * baseweb类
 *
 */
class BaseWebChromeClient : WebChromeClient() {
    private var receiveTitleListener: ((title: String?) -> Unit)? = null
    private var hideCustomView: (() -> Unit)? = null
    private var onProgressChange: ((progress: Int) -> Unit)? = null
    private var permissionRequest: ((PermissionRequest) -> Unit)? = null
    private var showCustomView: ((view: View?, callback: CustomViewCallback?) -> Unit)? =
        null
    private var showFileChooser: ((valueCallback: ValueCallback<Array<Uri?>?>) -> Boolean)? =
        null

    override fun onHideCustomView() {
        super.onHideCustomView()
        hideCustomView?.invoke()
    }

    override fun onPermissionRequest(request: PermissionRequest) {
        // A set listener returns Unit, so the default handling is skipped and the listener must
        // grant or deny the request itself; with none set, the elvis branch hands it to the
        // default WebChromeClient handling.
        permissionRequest?.invoke(request) ?: super.onPermissionRequest(request)
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        onProgressChange?.invoke(newProgress)
        super.onProgressChanged(view, newProgress)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        // Null and "" both get the fixed fallback, so listeners never receive an empty title even
        // though their parameter is nullable.
        val finalTitle = if (title.isNullOrEmpty()) {
            "呱呱财经-投资从这里开始"
        } else {
            title
        }
        receiveTitleListener?.invoke(finalTitle)
    }

    override fun onShowCustomView(view: View?, callback: CustomViewCallback?) {
        super.onShowCustomView(view, callback)
        showCustomView?.invoke(view, callback)
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri?>?>,
        fileChooserParams: FileChooserParams?
    ): Boolean {
        // With no listener this returns false, telling WebView no chooser was shown; a listener
        // that returns true takes on answering filePathCallback.
        return showFileChooser?.invoke(filePathCallback) ?: false
    }

    fun setOnHideCustomViewListener(listener: () -> Unit) {
        hideCustomView = listener
    }

    fun setOnPermissionRequestListener(listener: (PermissionRequest) -> Unit) {
        permissionRequest = listener
    }

    fun setOnProgressChangeListener(listener: (progress: Int) -> Unit) {
        onProgressChange = listener
    }

    fun setOnReceiveTitleListener(listener: (title: String?) -> Unit) {
        receiveTitleListener = listener
    }

    fun setOnShowCustomViewListener(listener: (view: View?, callback: CustomViewCallback?) -> Unit) {
        showCustomView = listener
    }

    fun setOnShowFileChooserListener(listener: (valueCallback: ValueCallback<Array<Uri?>?>) -> Boolean) {
        showFileChooser = listener
    }
}
