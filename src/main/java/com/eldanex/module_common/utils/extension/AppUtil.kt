/*
 * Reads package details about an installed app, by default the calling one, and opens its system
 * settings page. Each query goes through PackageManager and returns a fallback value (null, -1 or
 * UNKOWN) for a blank or unknown package name instead of throwing. JvmName exposes these
 * extensions to Java as static AppUtil methods that take the Context first.
 */
@file:JvmName("AppUtil")

package com.eldanex.module_common.utils.extension

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import java.io.File


fun Context.getAppIcon(packageName: String = getPackageName()): Drawable? {
    return try {
        if (!packageName.isBlank()) {
            val packInfo: ApplicationInfo = packageManager.getApplicationInfo(packageName, 0)
            packInfo.loadIcon(packageManager)
        } else null
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}


fun Context.getAppSize(packageName: String = getPackageName()): Long {
    return try {
        if (!packageName.isBlank()) {
            val packInfo: ApplicationInfo = packageManager.getApplicationInfo(packageName, 0)
            // The size is the byte length of the base APK at sourceDir only, so app data is not
            // counted.
            val file = File(packInfo.sourceDir)
            return file.length()
        } else -1L
    } catch (e: PackageManager.NameNotFoundException) {
        -1L
    }
}


/**
 * 打开设置中的应用界面
 */
fun Context.launchAppDetailsSettings() {
    val intent = Intent()
    intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
    val uri = Uri.fromParts("package", getPackageName(), null)
    intent.data = uri
    // NEW_TASK lets this start from a non-Activity Context such as the application.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

fun Context.getAppVersionCode(packageName: String = getPackageName()): Int {
    return try {

        if (!packageName.isBlank()) {
            val packInfo = packageManager.getPackageInfo(packageName, 0)
            packInfo?.versionCode ?: -1
        } else -1
    } catch (e: PackageManager.NameNotFoundException) {
        -1
    }
}

fun Context.getAppVersionName(packageName: String = getPackageName()): String {
    return try {
        return if (!packageName.isBlank()) {
            val packInfo = packageManager.getPackageInfo(packageName, 0)
            packInfo?.versionName ?: UNKOWN
        } else UNKOWN
    } catch (e: PackageManager.NameNotFoundException) {
        UNKOWN
    }
}


/**
 * Fallback returned by getAppVersionName when no version name can be read.
 */
private const val UNKOWN = "unKnown"
