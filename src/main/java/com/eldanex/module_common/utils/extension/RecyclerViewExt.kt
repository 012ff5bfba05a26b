package com.eldanex.module_common.utils.extension

import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.eldanex.module_common.R
import com.eldanex.module_common.widget.GridSpacingItemDecorationKt

/** A vertical list. */
fun RecyclerView.verticalList(context: Context) {
    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
}

/**
 * The two-column grid of videos, with a gap between the cards; withEdge also keeps that gap at the
 * grid's sides.
 */
fun RecyclerView.makeGoodVideoGrid(context: Context, withEdge: Boolean = false) {
    layoutManager = GridLayoutManager(context, 2)
    val gap = R.dimen.dp_10.getResDimenPx()
    val edge = if (withEdge) gap else 0
    addItemDecoration(GridSpacingItemDecorationKt(2, gap, gap, edge, 0))
}
