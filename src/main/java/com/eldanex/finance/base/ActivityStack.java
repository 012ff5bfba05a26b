package com.eldanex.finance.base;

import android.app.Activity;

/**
 * The older screens' name for the activity stack that ActivityStackManager keeps.
 */
public class ActivityStack {
    private static final ActivityStack instance = new ActivityStack();

    public static ActivityStack getInstance() {
        return instance;
    }

    public Activity getTopActivity() {
        return ActivityStackManager.getInstance().currentActivity();
    }
}
