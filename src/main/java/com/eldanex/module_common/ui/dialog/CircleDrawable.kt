/*
 * Builds a filled ShapeDrawable whose four corners can each have their own radius, used as the
 * dialog content background. The paint colour and a RoundRectShape are set once in the
 * constructor, so a new instance is needed for each change.
 */
package com.eldanex.module_common.ui.dialog

import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape

/**
 * @description: 可分别设置四个圆角的背景
 */
class CircleDrawable(
    backgroundColor: Int,
    leftTopRadius: Int,
    rightTopRadius: Int,
    rightBottomRadius: Int,
    leftBottomRadius: Int,
) :
    ShapeDrawable() {
    init {
        this.paint.color = backgroundColor
        this.shape =
            getRoundRectShape(leftTopRadius, rightTopRadius, rightBottomRadius, leftBottomRadius)
    }

    /**
     * 各个圆角制定不同的圆角
     */
    private fun getRoundRectShape(
        leftTop: Int,
        rightTop: Int,
        rightBottom: Int,
        leftBottom: Int
    ): RoundRectShape {
        // RoundRectShape takes x and y radius pairs for top-left, top-right, bottom-right and
        // bottom-left. A zero or negative radius leaves its pair at 0, a square corner: leftTop 16
        // with the others 0 gives [16,16,0,0,0,0,0,0].
        val outerRadius = FloatArray(8)
        if (leftTop > 0) {
            outerRadius[0] = leftTop.toFloat()
            outerRadius[1] = outerRadius[0]
        }
        if (rightTop > 0) {
            outerRadius[2] = rightTop.toFloat()
            outerRadius[3] = outerRadius[2]
        }

        if (rightBottom > 0) {
            outerRadius[4] = rightBottom.toFloat()
            outerRadius[5] = outerRadius[4]
        }

        if (leftBottom > 0) {
            outerRadius[6] = leftBottom.toFloat()
            outerRadius[7] = outerRadius[6]
        }
        return RoundRectShape(outerRadius, null, null)
    }

}
