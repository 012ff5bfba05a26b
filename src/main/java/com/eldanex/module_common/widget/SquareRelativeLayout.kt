/*
 * A RelativeLayout that keeps itself square. By default its side equals its measured width, or its
 * measured height when square_height is true. onMeasure first takes its own size from the incoming
 * specs, then passes one EXACTLY spec of that side to RelativeLayout for both dimensions.
 */
package com.eldanex.module_common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.eldanex.module_common.R

class SquareRelativeLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    private var isHeight = false

    init {
        if (attrs != null) {
            val array = context.obtainStyledAttributes(
                attrs,
                R.styleable.SquareRelativeLayout,
                defStyle,
                0
            )
            isHeight = array.getBoolean(R.styleable.SquareRelativeLayout_square_height, false)
            array.recycle()
        }
    }

    /**
     * getDefaultSize(0, spec) returns the spec size for EXACTLY and AT_MOST, and 0 for
     * UNSPECIFIED. Example: width EXACTLY 300 and height AT_MOST 800, with square_height false,
     * give a 300-by-300 measurement.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(0, widthMeasureSpec),
            getDefaultSize(0, heightMeasureSpec)
        )

        val makeMeasureSpec = if (isHeight) {
            View.MeasureSpec.makeMeasureSpec(measuredHeight, View.MeasureSpec.EXACTLY)
        } else {
            View.MeasureSpec.makeMeasureSpec(measuredWidth, View.MeasureSpec.EXACTLY)
        }

        super.onMeasure(makeMeasureSpec, makeMeasureSpec)
    }
}
