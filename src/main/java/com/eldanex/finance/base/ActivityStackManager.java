package com.eldanex.finance.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The older screens' view of the live activities. It reads and keeps the one stack the application
 * keeps (module_common's ActivityStackManager), so both versions see the same activities.
 */
public class ActivityStackManager {
    private static final ActivityStackManager instance = new ActivityStackManager();

    public static ActivityStackManager getInstance() {
        return instance;
    }

    private List<Activity> stack() {
        return com.eldanex.module_common.utils.statics.ActivityStackManager.INSTANCE.getActivityList();
    }

    /**
     * The activities alive now, oldest first; a copy, so callers may finish activities while they
     * walk it.
     */
    public List<Activity> getActivityStack() {
        return new ArrayList<>(stack());
    }

    public List<Activity> getActivities() {
        return getActivityStack();
    }

    public Activity currentActivity() {
        List<Activity> list = stack();
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public void pushActivity(Activity activity) {
        if (!stack().contains(activity)) {
            stack().add(activity);
        }
    }

    public void detachActivity(Activity activity) {
        stack().remove(activity);
    }

    public void finishActivity(Class<? extends Activity> cls) {
        for (Activity activity : getActivityStack()) {
            if (activity.getClass() == cls) {
                activity.finish();
            }
        }
    }
}
