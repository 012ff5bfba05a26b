/*
 * Logs each URL that the WebView hands to shouldOverrideUrlLoading and passes it to a
 * WebCmdParser, which gets its NavigationHandler through setNavigator. When the parser handles the
 * URL, returning true stops the WebView from loading it; otherwise the base class decides.
 */
package com.eldanex.finance.navigation;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldanex.lib_base.log.LogUtils;

public class NavWebViewClient extends WebViewClient {
    private WebCmdParser navigator = new WebCmdParser();

    public void setNavigator(NavigationHandler action) {
        navigator.setActions(action);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        LogUtils.logInfoTagged("WebTag","shouldOverrideUrlLoading url="+url);
        if (navigator != null && navigator.handleCommand(url)) {
            // 如果是自定义协议就不再执行重定向
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
