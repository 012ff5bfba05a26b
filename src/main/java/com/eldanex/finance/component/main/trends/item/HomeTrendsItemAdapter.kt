/*
 * Binds each circle trend entry to the item_circle_trends row layout, with load-more paging
 * enabled, by passing the holder to the shared binding from CircleTrendsListDataIme.
 */
package com.eldanex.finance.component.main.trends.item

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.component.circle.entry.CircleTrendsEntry
import com.eldanex.finance.component.common.adapter.CircleTrendsListDataIme

/**
 * The adapter starts with no data, so rows appear only once entries are supplied.
 */
class HomeTrendsItemAdapter(private val mContext: Context) :
    BaseQuickAdapter<CircleTrendsEntry, BaseViewHolder>(R.layout.item_circle_trends, null), LoadMoreModule, CircleTrendsListDataIme {

    override fun convert(holder: BaseViewHolder, item: CircleTrendsEntry) {
        setCircleTrendsListData(mContext, holder, item, true)
    }
}
