package com.eldanex.module_common.power

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

/**
 * Which maker's phone this is, and the screen of that maker where the user lets an app run in
 * the background. A screen the phone doesn't have falls back to the app's own details settings.
 */
object PhoneFactory {

    private fun isBrand(vararg names: String): Boolean =
        names.any { Build.BRAND.equals(it, true) || Build.MANUFACTURER.equals(it, true) }

    fun isHuawei() = isBrand("huawei", "honor")
    fun isXiaomi() = isBrand("xiaomi", "redmi")
    fun isOPPO() = isBrand("oppo", "realme", "oneplus")
    fun isVIVO() = isBrand("vivo")
    fun isMeizu() = isBrand("meizu")
    fun isSamsung() = isBrand("samsung")
    fun isLeTV() = isBrand("letv", "leeco")
    fun isSmartisan() = isBrand("smartisan")

    fun goHuaweiSetting(context: Context) = showActivity(context, "com.huawei.systemmanager",
        "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity")

    fun goXiaomiSetting(context: Context) = showActivity(context, "com.miui.securitycenter",
        "com.miui.permcenter.autostart.AutoStartManagementActivity")

    fun goOPPOSetting(context: Context) = showActivity(context, "com.coloros.phonemanager", null)

    fun goVIVOSetting(context: Context) = showActivity(context, "com.iqoo.secure", null)

    fun goMeizuSetting(context: Context) = showActivity(context, "com.meizu.safe", null)

    fun goSamsungSetting(context: Context) = showActivity(context, "com.samsung.android.sm_cn", null)

    fun goLetvSetting(context: Context) = showActivity(context, "com.letv.android.letvsafe",
        "com.letv.android.letvsafe.AutobootManageActivity")

    fun goSmartisanSetting(context: Context) = showActivity(context, "com.smartisanos.security", null)

    /** The app's own details page in the system settings. */
    fun toSelfSetting(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.parse("package:" + context.packageName))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Opens the given screen of a maker's app (its launcher screen when no class is given). */
    private fun showActivity(context: Context, packageName: String, activityName: String?) {
        val intent = if (activityName == null) {
            context.packageManager.getLaunchIntentForPackage(packageName)
        } else {
            Intent().setComponent(ComponentName(packageName, activityName))
        }
        if (intent == null || intent.resolveActivity(context.packageManager) == null) {
            toSelfSetting(context)
            return
        }
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
