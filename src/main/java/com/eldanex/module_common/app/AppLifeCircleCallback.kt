/*
 * Counts the app's started activities: the count going from 0 to 1 tells each listener the app
 * came to the foreground, and from 1 to 0 that it went to the background. Creation and destruction
 * keep ActivityStackManager's list in step with the living activities.
 */
package com.eldanex.module_common.app

import android.app.Activity
import android.app.Application
import android.os.Bundle

import com.eldanex.module_common.utils.statics.ActivityStackManager

/**
 * Registered by the application: keeps ActivityStackManager's list of living activities and tells
 * the registered listeners when the first activity starts (foreground) and the last one stops
 * (background).
 */
object AppLifeCircleCallback : Application.ActivityLifecycleCallbacks {

    private val listeners = mutableListOf<AppLifeListener>()
    private var startedActivities = 0

    fun registerLifecycleCallbacks(listener: AppLifeListener) {
        listeners.add(listener)
    }

    fun unregisterLifecycleCallbacks(listener: AppLifeListener) {
        listeners.remove(listener)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        ActivityStackManager.addActivity(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        // The post-increment compares the old value, so only the first start fires; toList copies
        // the listeners, so one may unregister itself during the call.
        if (startedActivities++ == 0) {
            listeners.toList().forEach { it.appEnterForeground() }
        }
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        // When one activity opens another, the new one starts before the old one stops, so the
        // count goes 1, 2, 1 and no background is reported.
        if (--startedActivities == 0) {
            listeners.toList().forEach { it.appEnterBackground() }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        ActivityStackManager.removeActivity(activity)
    }
}
