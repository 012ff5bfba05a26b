package com.eldanex.finance.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * The older screens' main-thread handler.
 */
public class HandlerUtils {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
