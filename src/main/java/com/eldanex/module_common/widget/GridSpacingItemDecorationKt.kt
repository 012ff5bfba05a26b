/*
 * Sets each item's offsets in a GridLayoutManager grid. Outer columns get xEdgeSize on their outer
 * side, and the first and last rows get yEdgeSize on their outer side. Between neighbours, each
 * side gets half of xSpacing. The row case is chosen by position, and the column by position
 * modulo spanCount.
 */
package com.eldanex.module_common.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 宫格的间隙处理
 */

class GridSpacingItemDecorationKt(private val spanCount: Int,
                                  private val xSpacing: Int,
                                  private val ySpaceSize: Int,
                                  private val xEdgeSize: Int,
                                  private val yEdgeSize: Int)
    : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {

        // Two adjacent items each add half, so the gap between them totals xSpacing. For example,
        // 10 gives 5 per side, while an odd 11 gives 5 per side, because integer division drops
        // the remainder.
        val dxSpacing = xSpacing / 2
        val position = parent.getChildAdapterPosition(view)
        val manager = parent.layoutManager as GridLayoutManager
        val itemCount = manager.itemCount
        outRect.run {
            // In the first row the bottom offset stays 0, because the next row adds its own
            // ySpaceSize on top.
            if (position < spanCount) {
                when {
                    position % spanCount == 0 -> set(xEdgeSize, yEdgeSize, dxSpacing, 0)
                    position % spanCount == spanCount - 1 -> set(dxSpacing, yEdgeSize, xEdgeSize, 0)
                    else -> set(dxSpacing, yEdgeSize, dxSpacing, 0)
                }
                return
            }

            // Items in the last row get yEdgeSize below them, while every other item gets
            // only ySpaceSize above.
            if (position >= (itemCount - 1) / spanCount * spanCount) {
                // The expression (itemCount - 1) / spanCount * spanCount gives the first position
                // of the last row. For example, 7 items with spanCount 3 give 6.
                when {
                    position % spanCount == 0 -> set(xEdgeSize, ySpaceSize, dxSpacing, yEdgeSize)
                    position % spanCount == spanCount - 1 -> set(dxSpacing, ySpaceSize, xEdgeSize, yEdgeSize)
                    else -> set(dxSpacing, ySpaceSize, dxSpacing, yEdgeSize)
                }
                return
            }

            when {
                position % spanCount == 0 -> set(xEdgeSize, ySpaceSize, dxSpacing, 0)
                position % spanCount == spanCount - 1 -> set(dxSpacing, ySpaceSize, xEdgeSize, 0)
                else -> set(dxSpacing, ySpaceSize, dxSpacing, 0)
            }
        }


    }
}
