/*
 * Binds each CircleInfoEntry to an item_circles_layout row by handing the holder and item to
 * setCircleListData from CircleListDataIme. LoadMoreModule gives the adapter the loadMoreModule
 * that the fragment uses for paging.
 */
package com.eldanex.finance.component.circle.classify

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.component.circle.entry.CircleInfoEntry
import com.eldanex.finance.component.common.adapter.CircleListDataIme

/**
 * Description： 圈子分类列表适配器
 *
 */

class CircleClassifyAdapter(private val mContext: Context) :
    BaseQuickAdapter<CircleInfoEntry, BaseViewHolder>(R.layout.item_circles_layout),
    CircleListDataIme,
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: CircleInfoEntry) {
        setCircleListData(mContext, holder, item)
    }
}
