package com.eldanex.module_common.utils.statics

import android.app.Activity

/**
 * The activities that are alive, oldest first; the application keeps it from the activity
 * lifecycle callbacks.
 */
object ActivityStackManager {

    val activityList = mutableListOf<Activity>()

    val currentActivity: Activity?
        get() = activityList.lastOrNull()

    fun addActivity(activity: Activity) {
        activityList.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activityList.remove(activity)
    }

    fun isActivityListEmpty(): Boolean = activityList.isEmpty()

    fun finishActivity(clazz: Class<out Activity>) {
        activityList.filter { it.javaClass == clazz }.forEach { it.finish() }
    }

    fun finishAllActivity() {
        activityList.toList().forEach { it.finish() }
    }
}
