/*
 * Builds a WebView that configures itself on construction. It installs its own page client and
 * chrome client, then applies JavaScript, zoom, scrollbar, storage and cache settings, and strips
 * a few JavaScript interfaces on old API levels. The listener setters pass each listener to
 * whichever client handles that event, so they act only on the clients made by
 * setDefaultWebSettings. destroyWebView tears the view down, and the view must not be used after
 * it.
 */
package com.eldanex.finance.component.web.webview

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.eldanex.finance.component.web.js.InJavaScriptLocalObj
import com.eldanex.finance.component.web.js.OpenImageJSObject
import com.eldanex.finance.component.web.js.addOpenImageJsInterface
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.NetworkUtil
import java.io.File
import com.eldanex.finance.navigation.NavigationHandler

/**
 *
 * baseweb类
 *
 */
class BaseWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {
    /**
     * Subdirectory name under the app's cache dir, used as the app-cache path.
     */
    private val appWebCacheDir = "appWebCache"
    /**
     * Both clients are assigned in setDefaultWebSettings, which init calls, so they are non-null
     * after construction; the setters below still reach them through ?.
     */
    var baseWebChromeClient: BaseWebChromeClient? = null
        private set
    var baseWebViewClient: BaseWebViewClient? = null
        private set

    init {
        setDefaultWebSettings()
    }

    @SuppressLint("ObsoleteSdkInt")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private fun removeJavascriptInterfaces(webView: WebView) {
        try {
            // The range covers API 11 through 16, and nothing is removed on newer versions. Any
            // Throwable is printed and swallowed so that settings setup still finishes.
            if (Build.VERSION.SDK_INT in Build.VERSION_CODES.HONEYCOMB until Build.VERSION_CODES.JELLY_BEAN_MR1) {
                webView.removeJavascriptInterface("searchBoxJavaBridge_")
                webView.removeJavascriptInterface("accessibility")
                webView.removeJavascriptInterface("accessibilityTraversal")
            }
        } catch (tr: Throwable) {
            tr.printStackTrace()
        }
    }

    fun addImgClickJsObject(imageJSObject: OpenImageJSObject?) {
        addOpenImageJsInterface(this, context, imageJSObject)
    }

    fun destroyWebView() {
        // The view is detached from its parent first, and the cast assumes any parent is a
        // ViewGroup. The other teardown steps run before destroy(), which comes last because the
        // WebView cannot be used after it.
        if (parent != null) {
            (parent as ViewGroup).removeView(this)
        }
        stopLoading()
        settings.javaScriptEnabled = false
        clearHistory()
        clearView()
        removeAllViewsInLayout()
        removeAllViews()
        clearCache(true)
        setWebChromeClient(null)
        destroy()
    }

    @SuppressLint("SetJavaScriptEnabled", "ObsoleteSdkInt")
    fun setDefaultWebSettings() {
        // Each call builds fresh clients, so listeners registered on earlier clients are dropped;
        // call the set* methods after this.
        val baseWebViewClient = BaseWebViewClient()
        this.baseWebViewClient = baseWebViewClient
        baseWebChromeClient = BaseWebChromeClient()
        setWebViewClient(baseWebViewClient)
        webChromeClient = baseWebChromeClient
        this.requestFocusFromTouch()
        val settings = getSettings()
        settings.defaultTextEncodingName = "utf-8"
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        // This cache mode is replaced below by the network check, which picks LOAD_DEFAULT when
        // connected and LOAD_CACHE_ELSE_NETWORK otherwise, decided once at setup.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.javaScriptEnabled = true
        settings.savePassword = false
        settings.setSupportZoom(false)
        settings.textZoom = 100
        // Below API 19 images start out disabled, and BaseWebViewClient.onPageFinished turns them
        // on once the page has loaded.
        settings.loadsImagesAutomatically = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
        settings.displayZoomControls = false
        settings.builtInZoomControls = false
        setVerticalScrollBarEnabled(false)
        setVerticalScrollbarOverlay(false)
        setHorizontalScrollbarOverlay(false)
        setHorizontalScrollBarEnabled(false)
        scrollBarStyle = SCROLLBARS_INSIDE_OVERLAY
        settings.setAppCacheEnabled(true)
        if (NetworkUtil.isNetworkConnect()) {
            settings.cacheMode = WebSettings.LOAD_DEFAULT
        } else {
            settings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
        }
        // The path is the app cache dir, then File.separator, then appWebCache; a cache dir X
        // gives X/appWebCache.
        settings.setAppCachePath(
            AppUtil.getAppContext().cacheDir
                .toString() + File.separator + appWebCacheDir
        )
        settings.allowFileAccess = true
        settings.domStorageEnabled = true
        settings.setSupportMultipleWindows(true)
        settings.databaseEnabled = true
        // Returning true consumes every long press, so WebView's own long-press handling does not
        // run.
        setOnLongClickListener { true }
        removeJavascriptInterfaces(this)
    }

    fun setOnHideCustomViewListener(listener: () -> Unit) {
        baseWebChromeClient?.setOnHideCustomViewListener(listener)
    }

    fun setOnPageFinishedListener(listener: () -> Unit) {
        baseWebViewClient?.setOnPageFinishedListener(listener)
    }

    fun setOnPageStartedListener(listener: () -> Unit) {
        baseWebViewClient?.setOnPageStartedListener(listener)
    }

    fun setOnPermissionRequestListener(listener: (PermissionRequest) -> Unit) {
        baseWebChromeClient?.setOnPermissionRequestListener(listener)
    }

    fun setOnProgressChangeListener(listener: (progress: Int) -> Unit) {
        baseWebChromeClient?.setOnProgressChangeListener(listener)
    }

    fun setOnReceiveTitleListener(listener: (title: String?) -> Unit) {
        baseWebChromeClient?.setOnReceiveTitleListener(listener)
    }

    fun setOnReceivedErrorListener(listener: (errorCode: Int, description: String?) -> Unit) {
        baseWebViewClient?.setOnReceivedErrorListener(listener)
    }

    fun setOnShareContentChangeListener(listener: (title: String, subTitle: String, iconUrl: String, url: String?) -> Unit) {
        // Each call registers a new bridge object under the JavaScript name local_obj, replacing
        // any earlier one, and page script reaches the listener through that name.
        addJavascriptInterface(InJavaScriptLocalObj(listener), "local_obj")
    }

    fun setOnShouldOverrideUrl(listener: (url: String?) -> Boolean) {
        baseWebViewClient?.setOnShouldOverrideUrl(listener)
    }

    fun setOnShowCustomViewListener(listener: (view: View?, callback: WebChromeClient.CustomViewCallback?) -> Unit) {
        baseWebChromeClient?.setOnShowCustomViewListener(listener)
    }

    fun setOnShowFileChooser(listener: (valueCallback: ValueCallback<Array<Uri?>?>) -> Boolean) {
        baseWebChromeClient?.setOnShowFileChooserListener(listener)
    }

    fun setWebCmdParser(newWebCmdParser: NavigationHandler) {
        // Passes the handler to the client's WebCmdParser, which the client asks first when
        // deciding whether to take over a URL load.
        baseWebViewClient?.setActions(newWebCmdParser)
    }
}
