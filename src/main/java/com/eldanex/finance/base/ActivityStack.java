/*
 * Gives the older screens one shared object that passes each call straight to
 * ActivityStackManager, so both names read and change the same activities.
 */
package com.eldanex.finance.base;

import android.app.Activity;

import java.util.List;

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

    public List<Activity> getActivities() {
        return ActivityStackManager.getInstance().getActivities();
    }

    /**
     * Goes through pushActivity, which skips an activity already held, so adding one twice keeps a
     * single entry.
     */
    public void addActivity(Activity activity) {
        ActivityStackManager.getInstance().pushActivity(activity);
    }

    public void removeActivity(Activity activity) {
        ActivityStackManager.getInstance().detachActivity(activity);
    }
}
