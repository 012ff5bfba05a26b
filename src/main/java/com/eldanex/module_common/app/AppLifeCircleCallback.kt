package com.eldanex.module_common.app

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Counts the started activities and tells each registered AppLifeListener when the app enters
 * the foreground (first one started) or the background (last one stopped). The Application
 * registers it with registerActivityLifecycleCallbacks.
 */
object AppLifeCircleCallback : Application.ActivityLifecycleCallbacks {
    private val listeners = mutableListOf<AppLifeListener>()
    private var startedCount = 0

    fun registerLifecycleCallbacks(listener: AppLifeListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun unregisterLifecycleCallbacks(listener: AppLifeListener) {
        listeners.remove(listener)
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount++
        if (startedCount == 1) listeners.toList().forEach { it.appEnterForeground() }
    }

    override fun onActivityStopped(activity: Activity) {
        startedCount--
        if (startedCount == 0) listeners.toList().forEach { it.appEnterBackground() }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
