package com.eldanex.finance.utils.statusbar;

import android.app.Activity;
import android.graphics.Color;

import com.eldanex.module_common.statusbar.StatusBarUtil;

/**
 * The older screens' status bar: a white bar (setColor) with dark icons (setTextColor).
 */
public class StatusBarUtils {

    public static void setColor(Activity activity) {
        activity.getWindow().setStatusBarColor(Color.WHITE);
    }

    public static void setTextColor(Activity activity) {
        StatusBarUtil.INSTANCE.setLightMode(activity);
    }
}
