/*
 * Stand-in for the Heepay payment plug-in (com.heepay.plugin.api), written from the app's callers.
 * A payment service, not available on this machine: pay starts no payment and hands no result
 * back, so an order stays unpaid.
 */
package com.heepay.plugin.api;

import android.app.Activity;
import android.util.Log;

public class HPlugin {

    public static void pay(Activity activity, String payInfo) {
        Log.i("HPlugin", "payment service not available here: unpaid");
    }
}
