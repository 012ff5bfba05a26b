/*
 * Reads status and navigation bar heights in pixels from framework dimen resources by name, giving
 * 0 when a name is not found.
 */
package com.eldanex.module_common.utils.statusbar

import android.annotation.SuppressLint
import android.content.res.Resources

object BarUtil {

    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    private fun systemDimen(name: String): Int {
        val resources = Resources.getSystem()
        val id = resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    fun getStatusBarHeight(): Int = systemDimen("status_bar_height")

    fun getNavBarHeight(): Int = systemDimen("navigation_bar_height")

    /**
     * True when that resource is positive, not when a bar is on screen.
     */
    fun hasNavBar(): Boolean = getNavBarHeight() > 0
}
