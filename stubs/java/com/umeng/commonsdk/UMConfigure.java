/*
 * Stand-in for Umeng analytics (com.umeng.commonsdk), written from the app's callers. Umeng's AAR is
 * served, but its classes fail the JVM's bytecode verifier, so it can't load on this machine; the
 * analytics service isn't reachable here either: init keeps nothing and starts nothing.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
    }
}
