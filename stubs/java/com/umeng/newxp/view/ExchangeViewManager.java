/*
 * Stand-in for Umeng's app-recommendation wall (com.umeng.newxp), written from the app's callers: an
 * ad service, not available on this machine; addView leaves the given list empty.
 */
package com.umeng.newxp.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.umeng.newxp.controller.ExchangeDataService;

public class ExchangeViewManager {

    public ExchangeViewManager(Context context, ExchangeDataService service) {
    }

    public void addView(ViewGroup root, View list) {
    }
}
