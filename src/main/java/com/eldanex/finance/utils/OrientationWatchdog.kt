package com.eldanex.finance.utils

import android.content.Context
import android.content.pm.ActivityInfo
import android.view.OrientationEventListener

/**
 * Follows the device's turning and tells its listener when it comes to lie on its side (with the
 * landscape orientation to request) or to stand upright again.
 */
class OrientationWatchdog(context: Context) {

    interface OrientationListener {
        fun changedToLandScape(fromPort: Int)
        fun changedToPortrait(fromLand: Int)
    }

    private var listener: OrientationListener? = null
    private var current = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    private var eventListener: OrientationEventListener? = object : OrientationEventListener(context) {
        override fun onOrientationChanged(degrees: Int) {
            if (degrees == ORIENTATION_UNKNOWN) return
            val next = when (degrees) {
                in 60..120 -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                in 240..300 -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                in 0..30, in 150..210, in 330..359 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                else -> return
            }
            if (next == current) return
            current = next
            if (next == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                listener?.changedToPortrait(next)
            } else {
                listener?.changedToLandScape(next)
            }
        }
    }

    fun setListener(listener: OrientationListener?) {
        this.listener = listener
    }

    fun start() {
        eventListener?.enable()
    }

    fun stop() {
        eventListener?.disable()
    }

    fun release() {
        stop()
        eventListener = null
        listener = null
    }
}
