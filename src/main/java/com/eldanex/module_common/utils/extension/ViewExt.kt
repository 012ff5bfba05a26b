/*
 * Visibility helpers for views, plus screen size, colour, dimension and string lookups through
 * AppUtil's application context, and full-screen switches for an activity's window; the JvmName
 * entries keep Java names apart where an Int extension or property would compile to the same
 * static method as a top-level function.
 */
package com.eldanex.module_common.utils.extension

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.view.WindowManager

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat

import com.eldanex.module_common.utils.app.AppUtil

object ViewUtil {

    @JvmStatic
    fun visible(view: View?) {
        view?.visibility = View.VISIBLE
    }

    @JvmStatic
    fun invisible(view: View?) {
        view?.visibility = View.INVISIBLE
    }

    @JvmStatic
    fun gone(view: View?) {
        view?.visibility = View.GONE
    }

    /** Measures the view unbounded, so measuredWidth and measuredHeight hold its wanted size. */
    @JvmStatic
    fun measureView(view: View) {
        // UNSPECIFIED ignores the size 0, so the view reports the size it asks for.
        val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(spec, spec)
    }

    /** The live video area's height: 540 for every 960 of the screen's width. */
    @JvmStatic
    fun getVideoHeight(): Int = getScreenWidth() * 540 / 960
}

fun View.visible() = ViewUtil.visible(this)

fun View.gone() = ViewUtil.gone(this)

fun View.setBackDrawableKT(drawable: Drawable?) {
    background = drawable
}

fun getScreenWidth(): Int = AppUtil.getAppContext().resources.displayMetrics.widthPixels

fun getScreenHeight(): Int = AppUtil.getAppContext().resources.displayMetrics.heightPixels

fun getXDpi(): Float = AppUtil.getAppContext().resources.displayMetrics.xdpi

fun getYDpi(): Float = AppUtil.getAppContext().resources.displayMetrics.ydpi

fun getResColor(@ColorRes id: Int): Int = ContextCompat.getColor(AppUtil.getAppContext(), id)

/**
 * This compiles to the same static getResColor(int) as the function above, hence the separate Java
 * name.
 */
@JvmName("resColor")
fun Int.getResColor(): Int = getResColor(this)

fun getResDimenPx(@DimenRes id: Int): Int = AppUtil.getAppContext().resources.getDimensionPixelSize(id)

@JvmName("resDimenPx")
fun Int.getResDimenPx(): Int = getResDimenPx(this)

/**
 * Checks only the window's FLAG_FULLSCREEN, not system UI visibility flags.
 */
fun Activity.isFullScreen(): Boolean =
    window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0

/** Full screen, with the navigation bar hidden until the user swipes it back. */
fun setFullScreenAndHideBar(activity: Activity) {
    activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    // Assigns rather than ors, so visibility flags set earlier, such as the light status bar flag
    // from StatusBarUtil.setLightMode, are dropped; sticky immersive mode lets a swipe show the
    // bars briefly.
    activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN
}

val screenWidth: Int
    /**
     * The default Java getter, getScreenWidth(), would collide with the function of that name.
     */
    @JvmName("screenWidth") get() = getScreenWidth()

val screenHeight: Int
    @JvmName("screenHeight") get() = getScreenHeight()

fun getResString(@androidx.annotation.StringRes id: Int): String = AppUtil.getAppContext().getString(id)

/** Full screen, keeping the navigation bar. */
fun setWindowFullScreen(activity: Activity) {
    activity.window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
}
