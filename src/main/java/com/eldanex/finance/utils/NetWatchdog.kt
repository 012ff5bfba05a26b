package com.eldanex.finance.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

/**
 * Tells its listener when the network drops, comes back, or moves between wifi and mobile.
 */
class NetWatchdog(context: Context) {

    interface NetChangeListener {
        fun onWifiTo4G()
        fun on4GToWifi()
        fun onNetDisconnected()
        fun onNetConnected()
    }

    private val context: Context = context.applicationContext
    private var listener: NetChangeListener? = null
    private var lastType: Int? = null
    private var registered = false

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val type = activeType(context)
            val before = lastType
            lastType = type
            when {
                type == null -> if (before != null) listener?.onNetDisconnected()
                before == null -> listener?.onNetConnected()
                before == ConnectivityManager.TYPE_WIFI && type == ConnectivityManager.TYPE_MOBILE -> listener?.onWifiTo4G()
                before == ConnectivityManager.TYPE_MOBILE && type == ConnectivityManager.TYPE_WIFI -> listener?.on4GToWifi()
            }
        }
    }

    fun setListener(listener: NetChangeListener?) {
        this.listener = listener
    }

    @Suppress("DEPRECATION")
    fun start() {
        if (registered) return
        lastType = activeType(context)
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        registered = true
    }

    fun stop() {
        if (!registered) return
        context.unregisterReceiver(receiver)
        registered = false
    }

    companion object {
        @Suppress("DEPRECATION")
        private fun activeType(context: Context): Int? {
            val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val info = manager.activeNetworkInfo
            return if (info != null && info.isConnected) info.type else null
        }

        @JvmStatic
        fun isMobileNetwork(context: Context): Boolean = activeType(context) == ConnectivityManager.TYPE_MOBILE
    }
}
