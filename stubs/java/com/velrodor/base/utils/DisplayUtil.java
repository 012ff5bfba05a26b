package com.velrodor.base.utils;

import android.content.Context;

/** Stand-in for the market SDK's display helper. */
public class DisplayUtil {
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
