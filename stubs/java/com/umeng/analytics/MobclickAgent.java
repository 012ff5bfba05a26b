/*
 * Stand-in for Umeng analytics (com.umeng.analytics), written from the app's callers. Umeng's AAR is
 * served, but its classes fail the JVM's bytecode verifier, so it can't load on this machine; the
 * analytics service isn't reachable here either: pages and events are reported to no one.
 */
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public enum PageMode {
        AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onEvent(Context context, String eventId, String label) {
    }
}
