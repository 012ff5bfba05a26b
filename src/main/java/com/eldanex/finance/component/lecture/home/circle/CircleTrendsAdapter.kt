/*
 * Binds each CircleTrendsEntry to item_circle_trends by delegating to the shared
 * setCircleTrendsListData from CircleTrendsListDataIme, and adds load-more paging through
 * LoadMoreModule. The hasTitle flag, which defaults to true, is passed unchanged to that binder.
 */
package com.eldanex.finance.component.lecture.home.circle

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.component.circle.entry.CircleTrendsEntry
import com.eldanex.finance.component.common.adapter.CircleTrendsListDataIme

class CircleTrendsAdapter(
    private val mContext: Context,
    private val hasTitle :Boolean =true
) :
    BaseQuickAdapter<CircleTrendsEntry, BaseViewHolder>(R.layout.item_circle_trends),
    LoadMoreModule, CircleTrendsListDataIme {

    override fun convert(holder: BaseViewHolder, item: CircleTrendsEntry) {
        // Passes the adapter's stored mContext rather than a context taken from the holder's view.
        setCircleTrendsListData(mContext, holder, item,hasTitle)
    }
}
