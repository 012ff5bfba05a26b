/*
 * Gathers app-wide device, build and locale facts in one singleton, and offers two app-level
 * actions: switching to the large-text theme and shutting the app down. Most facts are lazy and
 * computed once, on first read, from the application context. The privacy-sensitive identifiers
 * are getters instead. They check the stored consent flag on every read and return an empty string
 * until it is set. BaseParamKt reads these values to fill request headers and report maps.
 */
package com.eldanex.finance.app

import android.content.res.Configuration
import com.meituan.android.walle.WalleChannelReader
import com.eldanex.finance.R
import com.eldanex.finance.component.audio.player.AudioBroadcastReceiver
import com.eldanex.finance.component.audio.player.floatview.FloatActionController
import com.eldanex.finance.component.setting.care.CaringModelActivity
import com.eldanex.finance.service.statistics.StatisticsAgent
import com.eldanex.finance.websocket.OKWebSocketManager
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.NetworkUtil
import com.eldanex.module_common.utils.extension.getAppVersionName
import com.eldanex.module_common.utils.extension.getScreenHeight
import com.eldanex.module_common.utils.extension.getScreenWidth
import com.eldanex.module_common.utils.statics.ActivityStackManager
import com.eldanex.module_common.utils.statics.MMKVHelper
import com.eldanex.module_common.utils.statics.SystemUtils

@Suppress("unused")
object AppCommonInfo {

    const val OEMID = 28

    /**
     * The lazies in this object use NONE mode, so they take no lock. The channel comes from
     * Walle's channel info and falls back to "0" when none is found.
     */
    val appChannel by lazy(LazyThreadSafetyMode.NONE) {
        WalleChannelReader.getChannel(AppUtil.getAppContext()) ?: "0"
    }

    val appVersionName by lazy(LazyThreadSafetyMode.NONE) {
        AppUtil.getAppContext().getAppVersionName()
    }

    /**
     * If the label resource id is 0 or any lookup throws, the exception is printed and the name
     * becomes the empty string.
     */
    val appName: String by lazy(LazyThreadSafetyMode.NONE) {
        return@lazy try {
            val packageManager = AppUtil.getAppContext().packageManager
            val packageInfo = packageManager.getPackageInfo(
                AppUtil.getAppContext().packageName, 0
            )
            val labelRes = packageInfo.applicationInfo.labelRes
            AppUtil.getAppContext().resources.getString(labelRes)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * This value is not lazy. It is read once when the object is initialised, so later network
     * changes are not reflected. Code -1 maps to noNet, 1 to mobile, 2 to the literal "2", and any
     * other code to unknown.
     */
    val phoneNetType: String =
        when (NetworkUtil.getNetworkState()) {
            -1 -> "noNet"
            1 -> "mobile"
            2 -> "2"
            else -> "unknown"
        }

    val appLanguage: String by lazy(LazyThreadSafetyMode.NONE) {
        AppUtil.getAppContext().resources.configuration.locale.language
    }

    val appCountry: String by lazy(LazyThreadSafetyMode.NONE) {
        AppUtil.getAppContext().resources.configuration.locale.country
    }

    /**
     * The masked size is compared with LARGE, so large and xlarge screens give "2" and small or
     * normal screens give "1".
     */
    val phoneOrTablet: String by lazy(LazyThreadSafetyMode.NONE) {
        //1:手机；2：平板
        if ((AppUtil.getAppContext().resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) "2" else "1"
    }

    /**
     * 设备尺寸
     * @see [com.eldanex.module_common.utils.extension.getScreenWidth]
     * @see [com.eldanex.module_common.utils.extension.getScreenHeight]
     */
    val deviceSize: String by lazy(LazyThreadSafetyMode.NONE) {
        // The two values are joined as width*height, for example 1080*2340.
        val screenWidth = getScreenWidth()
        val screenHeight = getScreenHeight()
        "$screenWidth*$screenHeight"
    }


    /**
     * 切换模式
     */
    fun changeAppThemeModel() {
        // Toggles the stored care-mode flag and sets the matching theme on the application
        // context. Setting the context theme alone does not restyle screens that are already open.
        if (MMKVHelper.getBoolean("isOpenCareModel", false)) {
            MMKVHelper.putBoolean("isOpenCareModel", false)
            AppUtil.getAppContext().setTheme(R.style.GGCJTheme)
        } else {
            MMKVHelper.putBoolean("isOpenCareModel", true)
            AppUtil.getAppContext().setTheme(R.style.GGCJThemeBigStyle)
        }
        // Every activity on the stack except CaringModelActivity is recreated so that it picks up
        // the new theme.
        for (mActivity in ActivityStackManager.activityList) {
            if (mActivity !is CaringModelActivity) {
                mActivity.recreate()
            }
        }
    }

    fun exitApp() {
        // A single try covers every step in this order. An exception therefore stops all later
        // steps, including the statistics event, and is only printed.
        try {
            AudioBroadcastReceiver.sendReleasePlayReceiver(AppUtil.getAppContext())
            FloatActionController.stopFloatServer(AppUtil.getAppContext())
            OKWebSocketManager.getInstance().appExit()
            ActivityStackManager.finishAllActivity()
            StatisticsAgent.businessType1("退出")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * android id
     */
    val androidId: String
        get() = if (MMKVHelper
                .getBoolean("user_agree_privacy_v6")
        ) {
            // This is a getter, not a lazy. Consent under user_agree_privacy_v6 is checked on each
            // read, so these identifiers switch from empty to real as soon as consent is stored.
            SystemUtils.getAndroidId(AppUtil.getAppContext())
        } else {
            ""
        }

    /**
     * 设备号deviceId
     */
    val deviceId: String
        get() = if (MMKVHelper
                .getBoolean("user_agree_privacy_v6")
        ) {
            // A null IMEI result becomes an empty string.
            SystemUtils.getIMEI(AppUtil.getAppContext()) ?: ""
        } else {
            ""
        }

    /**
     * 设备唯一识别id
     */
    val onlyIMEI: String
        get() = if (MMKVHelper
                .getBoolean("user_agree_privacy_v6")
        ) {
            SystemUtils.getOnlyIMEI(AppUtil.getAppContext())
        } else {
            ""
        }

    /**
     * 运营商
     */
    val operators: String
        get() = if (MMKVHelper
                .getBoolean("user_agree_privacy_v6")
        ) {
            SystemUtils.getOperators(AppUtil.getAppContext())
        } else {
            ""
        }

}
