/*
 * ViewPager whose touch handling can be switched off: intercept and touch calls reach ViewPager
 * only when scrollable is true and the pager is either off page 0 or has child views. Otherwise
 * both return false, so the pager neither takes nor consumes the gesture. AppBanner turns
 * scrolling off when there is one item or fewer.
 */
package com.eldanex.module_common.widget.banner

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import kotlin.jvm.JvmOverloads

class BannerViewPager @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    ViewPager(context, attributeSet) {

    private var scrollable = true

    fun setScrollable(scrollable: Boolean) {
        this.scrollable = scrollable
    }

    override
    fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (scrollable && (this.currentItem != 0 || childCount != 0)) {
            return super.onInterceptTouchEvent(ev)
        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (scrollable && (this.currentItem != 0 || childCount != 0)) {
            return super.onTouchEvent(ev)
        }
        return false
    }
}
