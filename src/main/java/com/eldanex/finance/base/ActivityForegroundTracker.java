/*
 * Tracks whether any activity of the app is visible by counting activities between onStart and
 * onStop, and reports the moment that count leaves or reaches zero. Callbacks fire only after this
 * object is registered with Application.registerActivityLifecycleCallbacks. On the zero-to-one
 * step it calls onForeground on each listener. On the one-to-zero step it first tells
 * PlayerManager and then calls onBackground on each listener. Create and destroy events are
 * forwarded to ActivityStackManager.
 */
package com.eldanex.finance.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.eldanex.finance.widget.ggplayerview.PlayerManager;
import com.eldanex.module_common.utils.extension.CollectionExtKt;

import java.util.ArrayList;

public class ActivityForegroundTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Listeners are notified in the order they were added; the same listener added twice is
     * notified twice, and remove drops only its first occurrence.
     */
    private final ArrayList<ForegroundListener> listeners = new ArrayList<>();
    /**
     * Number of activities that have started but not yet stopped; 0 means nothing of the app is
     * visible.
     */
    private int startedCount;

    /**
     * Volatile so the double-checked lock in getInstance never hands out a partly constructed
     * object.
     */
    private static volatile ActivityForegroundTracker instance;

    public static ActivityForegroundTracker getInstance() {
        if (instance == null) {
            synchronized (ActivityForegroundTracker.class) {
                if (instance == null) {
                    instance = new ActivityForegroundTracker();
                }
            }
        }
        return instance;
    }

    public void addListener(ForegroundListener listener) {
        synchronized (listeners) {
            listeners.add(listener);
        }
    }

    public void removeListener(ForegroundListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /**
     * Private, so getInstance is the only way to obtain the single shared instance.
     */
    private ActivityForegroundTracker() {
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
        // 将Activity添加到堆栈管理器中去
        ActivityStackManager.getInstance().pushActivity(activity);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // 将Activity从堆栈管理器中移除
        ActivityStackManager.getInstance().detachActivity(activity);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        startedCount++;
        // Example: A starts (1, onForeground fires), B opens over A (2), A stops (1), B stops (0,
        // background fires); the middle steps notify no one.
        if (startedCount == 1) {
            if (CollectionExtKt.isNotNullOrEmpty(listeners)) {
                for (ForegroundListener l : listeners) {
                    l.onForeground();
                }
            }
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        startedCount--;
        // Background is reported only on the step down to zero, and the player is told before any
        // listener runs.
        if (startedCount == 0) {
            //切后台
            PlayerManager.getInstance().onAppBackground();
            if (CollectionExtKt.isNotNullOrEmpty(listeners)) {
                for (ForegroundListener l : listeners) {
                    l.onBackground();
                }
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

}
