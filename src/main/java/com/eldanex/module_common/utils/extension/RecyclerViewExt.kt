package com.eldanex.module_common.utils.extension

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldanex.module_common.widget.GridSpacingItemDecorationKt

/** A vertical list. */
fun RecyclerView.verticalList(context: Context) {
    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
}

/** The two-column grid of video cards; with edge the outer columns get the same gap as between them. */
fun RecyclerView.makeGoodVideoGrid(context: Context, edge: Boolean = false) {
    layoutManager = GridLayoutManager(context, 2)
    val gap = dp2px(10)
    addItemDecoration(GridSpacingItemDecorationKt(2, gap, gap, if (edge) gap else 0, 0))
}
