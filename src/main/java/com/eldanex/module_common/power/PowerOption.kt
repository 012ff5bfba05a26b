/*
 * Groups helpers that send the user to battery and power settings. One helper picks a vendor
 * settings screen through PhoneFactory's brand checks. The others check and request the exemption
 * from battery optimization on API 23 and above. The request is started with
 * startActivityForResult, so its result comes back to the calling Activity under the given request
 * code.
 */
package com.eldanex.module_common.power

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.PowerManager
import android.provider.Settings

import androidx.annotation.RequiresApi

object PowerOption {

    fun goPowerManagerSetting(context: Context) {
        // The brand checks run in the order written and only the first match opens a screen. Any
        // device that matches no brand falls through to toSelfSetting.
        when {
            PhoneFactory.isHuawei() -> {
                PhoneFactory.goHuaweiSetting(context)
            }
            PhoneFactory.isXiaomi() -> {
                PhoneFactory.goXiaomiSetting(context)
            }
            PhoneFactory.isOPPO() -> {
                PhoneFactory.goOPPOSetting(context)
            }
            PhoneFactory.isVIVO() -> {
                PhoneFactory.goVIVOSetting(context)
            }
            PhoneFactory.isMeizu() -> {
                PhoneFactory.goMeizuSetting(context)
            }
            PhoneFactory.isSamsung() -> {
                PhoneFactory.goSamsungSetting(context)
            }
            PhoneFactory.isLeTV() -> {
                PhoneFactory.goLetvSetting(context)
            }
            PhoneFactory.isSmartisan() -> {
                PhoneFactory.goSmartisanSetting(context)
            }
            else -> PhoneFactory.toSelfSetting(context)
        }
    }
    /**
     * 判断应用是否已被忽略电池优化（API23以上）
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun isIgnoringBatteryOptimizations(context: Context): Boolean {
        // Reads PowerManager through the application context, so the lookup does not depend on the
        // caller's context.
        val powerManager =
            context.applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
        // Asks about this app's own package name, so it reports only this app's exemption.
        return powerManager.isIgnoringBatteryOptimizations(context.packageName)
    }


    /**
     * The suppression silences the lint warning that is raised for
     * ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.
     */
    @SuppressLint("BatteryLife")
    @RequiresApi(Build.VERSION_CODES.M)
    fun requestIgnoreBatteryOptimizations(context: Activity, code: Int) {
        try {
            val intent =
                Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
            // The "package:" URI names the app whose exemption the system dialog asks about.
            intent.data = Uri.parse("package:" + context.packageName)
            context.startActivityForResult(intent, code)
        } catch (e: Exception) {
            // If startActivityForResult throws, the stack trace is printed and nothing is
            // returned, so the caller never receives a result for this code.
            e.printStackTrace()
        }
    }
}
