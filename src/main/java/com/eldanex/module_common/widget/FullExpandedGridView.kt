/*
 * Gives the GridView an effectively unbounded AT_MOST height, so it measures tall enough to show
 * every row instead of scrolling.
 */
package com.eldanex.module_common.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.GridView

/**
 * 完全展开的gridview
 */
class FullExpandedGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GridView(context, attrs, defStyleAttr){
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The shift keeps the size clear of the two top bits that MeasureSpec uses for the mode.
        var expandSpec = MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, MeasureSpec.AT_MOST)
        super.onMeasure(widthMeasureSpec, expandSpec)
    }
}
