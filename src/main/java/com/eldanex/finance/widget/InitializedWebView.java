package com.eldanex.finance.widget;

import android.content.Context;

import com.eldanex.finance.webview.BaseWebView;

/**
 * A BaseWebView whose settings are made when it is created.
 */
public class InitializedWebView extends BaseWebView {

    public InitializedWebView(Context context) {
        super(context);
        initSettings();
    }
}
