/*
 * Stores the Application passed to init, then sets up toasts and MMKV storage, turns logging off,
 * and picks a theme from a flag stored in MMKV. The context, inflater and inflate calls all read
 * that stored Application, so init must run before any of them or the lateinit field throws.
 */
package com.eldanex.module_common.utils.app

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.eldanex.module_common.R
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.statics.MMKVHelper
import com.eldanex.lib_base.log.LogUtils
import kotlin.jvm.JvmStatic

object AppUtil {

    private lateinit var application: Application


    fun init(application: Application) {
        this.application = application
        //初始化吐司
        ToastUtil.init(application)
        //初始化MMKV
        MMKVHelper.initMMKV(application)
        // 初始化日志
        LogUtils.setEnabledWithTag(false, "Finance")
        //初始化主题
        if (isOpenCareModel()) {
            // Chosen when the stored flag is true; this check must come after MMKV setup because
            // it reads from MMKV.
            application.setTheme(R.style.GGCJThemeBigStyle)
        } else {
            application.setTheme(R.style.GGCJTheme)
        }
    }


    @JvmStatic
    fun inflate(@LayoutRes resourceId: Int, root: ViewGroup? = null, attachToRoot: Boolean = false): View {
        // The inflater is built again from the application context on each call; with the defaults
        // (no root, not attached) the view comes back unattached.
        return inflater.inflate(resourceId, root, attachToRoot)
    }

    @JvmStatic
    fun getAppContext(): Context = application.applicationContext

    @JvmStatic
    val inflater: LayoutInflater
        get() = LayoutInflater.from(getAppContext())

    /**
     * 是否深色主题
     */
    public fun isDarkTheme(context: Context): Boolean {
        // Masks uiMode down to its night bits, so only UI_MODE_NIGHT_YES gives true; night-no or
        // undefined give false.
        return (context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
    }


    fun isOpenCareModel(): Boolean {
        // If the key was never saved, this returns false and init applies the normal theme.
        return MMKVHelper.getBoolean("isOpenCareModel", false)
    }
}
