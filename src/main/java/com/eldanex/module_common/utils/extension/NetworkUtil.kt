/*
 * Reports the active network's kind from ConnectivityManager; isNetworkConnect is true for any
 * connected network, including kinds mapped to 0.
 */
package com.eldanex.module_common.utils.extension

import android.content.Context
import android.net.ConnectivityManager

import com.eldanex.module_common.utils.app.AppUtil

object NetworkUtil {

    /** -1 no network, 1 mobile, 2 wifi, 0 another kind. */
    fun getNetworkState(): Int {
        val manager = AppUtil.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        // No active network, or one not yet connected, both count as -1.
        if (info == null || !info.isConnected) return -1
        return when (info.type) {
            ConnectivityManager.TYPE_MOBILE -> 1
            ConnectivityManager.TYPE_WIFI -> 2
            else -> 0
        }
    }

    fun isNetworkConnect(): Boolean = getNetworkState() != -1
}
