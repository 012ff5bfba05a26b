/*
 * Scroller whose two startScroll overloads both ignore any requested duration and use mDuration
 * instead, so every scroll lasts the same time; the default is 800 ms, and AppBanner sets 1500 ms
 * when installing it.
 */
package com.eldanex.module_common.widget.banner

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller
import kotlin.jvm.JvmOverloads

class BannerScroller @JvmOverloads constructor(context: Context, interpolator: Interpolator? = null, flywheel: Boolean = false) : Scroller(context, interpolator, flywheel) {

    private var mDuration = 800

    /**
     * 设置ViewPager切换速率
     */
    fun setDuration(time: Int) {
        this.mDuration = time
    }

    /**
     * 重写ViewPager的切换动画
     */
    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, mDuration)
    }

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        super.startScroll(startX, startY, dx, dy, mDuration)
    }
}
