/*
 * Owns the single floating bar view and its window LayoutParams, adds them to the WindowManager
 * and forwards player events to the view. mHasShown records whether the view is currently added.
 * hide and show toggle it while keeping the view. removeFloatWindowManager also drops the view,
 * after which show does nothing until createFloatWindow builds a new one. Forwarded events are
 * ignored while no view exists.
 */
package com.eldanex.finance.component.audio.player.floatview

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.WindowManager

import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.dp2px

import com.eldanex.lib_base.log.LogUtils

object FloatWindowManager {
    private var wmParams: WindowManager.LayoutParams? = null
    private var mHasShown: Boolean = false
    @SuppressLint("StaticFieldLeak")
    private var mFloatLayout: AudioPlayerFloatWindowView? = null
    private var mWindowManager: WindowManager? = null
    /**
     * Caches the first WindowManager obtained, so later calls reuse it whatever context they pass.
     */
    private fun getWindowManager(context: Context): WindowManager? {
        if (mWindowManager == null) {
            mWindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        }
        return mWindowManager
    }

    /**
     * Builds a fresh view and gives it the same LayoutParams object that is added to the window,
     * so the view's drag code moves the window by editing it.
     */
    fun createFloatWindow(context: Context) {
        mFloatLayout = AudioPlayerFloatWindowView(context.applicationContext)
        mWindowManager = getWindowManager(context.applicationContext)
        wmParams = WindowManager.LayoutParams().apply {
            format = PixelFormat.TRANSPARENT
            gravity = Gravity.BOTTOM
            // The bar does not take key focus, so key input keeps going to the window below.
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the bar takes the full width and its
            // own height, lifted 60 dp above the bottom edge.
            width = -1
            height = -2
            y = dp2px(60f).toInt()
            // Android O and later need TYPE_APPLICATION_OVERLAY, and N to O uses TYPE_PHONE.
            // Earlier versions use TYPE_TOAST unless the package manager reports the overlay
            // permission as granted.
            this.type = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> WindowManager.LayoutParams.TYPE_PHONE
                else -> {
                    val pm = AppUtil.getAppContext().packageManager
                    val permission = "android.permission.SYSTEM_ALERT_WINDOW"
                    val hasPermission = pm.checkPermission(permission, packageName) == PackageManager.PERMISSION_GRANTED
                    if (hasPermission) WindowManager.LayoutParams.TYPE_PHONE else WindowManager.LayoutParams.TYPE_TOAST
                }
            }
        }
        mFloatLayout?.setParams(wmParams!!)

        mWindowManager?.addView(mFloatLayout, wmParams)

        mHasShown = true
    }

    fun hide() {
        if (mHasShown && mWindowManager != null) {
            mWindowManager?.removeViewImmediate(mFloatLayout)
            mHasShown = false
        }
    }

    fun playerStateChange(state: Int) {
        mFloatLayout?.playerStateChange(state)
    }

    fun playingAudioChanged(audioInfo: AudioInfoEntry?) {
        mFloatLayout?.playingAudioChanged(audioInfo)
    }

    @SuppressLint("ObsoleteSdkInt")
    fun removeFloatWindowManager() {
        var isAttached = true
        mFloatLayout?.let {
            // isAttachedToWindow needs KitKat, so on older versions the view is assumed to be
            // attached.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                isAttached = it.isAttachedToWindow
            }
        }

        if (mFloatLayout != null && mWindowManager != null && mHasShown && isAttached) {
            // If removeView throws, the error is logged and both the view and mHasShown are kept.
            try {
                mWindowManager?.removeView(mFloatLayout)
                mFloatLayout = null
                mHasShown = false
            } catch (e: Exception) {
                LogUtils.printThrowable(e)
            }


        }
    }

    fun show() {
        if (!mHasShown && mWindowManager != null && mFloatLayout != null) {
            mWindowManager?.addView(mFloatLayout, wmParams)
            mHasShown = true
        }
    }

    fun updatePlayerProgress(position: Long, duration: Long, bufferPercentage: Int, progress: Int) {
        mFloatLayout?.updatePlayerProgress(position, duration, bufferPercentage, progress)
    }
}
