/*
 * Watches WebView navigation for ViewUrlActivity. Each navigation it intercepts marks the activity
 * so that it finishes on its next resume. Payment-scheme links are sent to an external app as an
 * intent, and other URLs are recorded in the activity.
 */
package com.telnelia.wappay;

import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyWebViewClient extends WebViewClient {
    
    final ViewUrlActivity activity;

    public MyWebViewClient(ViewUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.mHandler.removeMessages(0);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Queues message 0 two seconds after a page finishes; onPageStarted and any intercepted
        // navigation remove it before it fires.
        activity.mHandler.sendEmptyMessageDelayed(0,2000);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		activity.loadUrlFlag = true;
        activity.mHandler.removeMessages(0);
        System.out.println("正在跳转" + url);
        if (url.startsWith("weixin://wap/pay") || activity.checkAlipay(url) || url.startsWith("mqqapi://forward/url")) {
            try {
                Intent intent = Intent.parseUri(url,
                        Intent.URI_INTENT_SCHEME);
                intent.addCategory("android.intent.category.BROWSABLE");
                // With no component set, the system picks the handling app from its intent
                // filters.
                intent.setComponent(null);
                ViewUrlActivity.webViewActivity.startActivity(intent);
                System.out.println(PayParams.getInstance().returnUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            activity.url = url;
        }
        return false;
    }
}
