package com.telnelia.wappay;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Closes the pay page's loading dialog once the page has loaded. */
public class MyWebChromeClient extends WebChromeClient {

    final ViewUrlActivity activity;

    public MyWebChromeClient(ViewUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100) {
            activity.cancelRequestLoadingDialog();
        }
    }
}
