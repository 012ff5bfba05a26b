/*
 * Makes a ViewPager as tall as its tallest attached page. Each child is measured with an
 * unspecified height, and the largest result is then forced on the pager as an exact height.
 */
package com.eldanex.module_common.widget

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import kotlin.jvm.JvmOverloads

class WrapContentHeightViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewPager(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var heightMeasureSpec = heightMeasureSpec
        var height = 0
        for (i in 0 until this.getChildCount()) {
            val child = getChildAt(i)
            // An unspecified height lets each page report its natural height instead of being
            // clipped by the parent's limit.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            val h = child.measuredHeight
            if (h > height) height = h
        }
        // With no children, the height stays 0 and the pager measures to zero height.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
