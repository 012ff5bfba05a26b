/*
 * Checks whether the app may post notifications and opens its notification settings page.
 */
package com.eldanex.module_common.utils.statics

import android.content.Context
import android.content.Intent
import android.provider.Settings

import androidx.core.app.NotificationManagerCompat

object NotificationUtils {

    fun areNotificationsEnabled(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /** Opens the system page of this app's notification settings. */
    fun gotoNotificationSettings(context: Context) {
        // The intent has no new-task flag, so the context should be an Activity.
        context.startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName))
    }
}
