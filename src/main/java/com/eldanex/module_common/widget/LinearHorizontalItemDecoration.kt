package com.eldanex.module_common.widget

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/** A horizontal list's spacing: edge before the first and after the last item, gap between items. */
class LinearHorizontalItemDecoration(private val edge: Int, private val gap: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = if (position == 0) edge else gap
        outRect.right = if (position == last) edge else 0
    }
}
