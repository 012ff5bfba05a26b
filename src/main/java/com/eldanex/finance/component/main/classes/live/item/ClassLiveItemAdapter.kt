/*
 * Binds LiveRoomEntry items to item_live_layout rows and adds load-more support through
 * LoadMoreModule.
 */
package com.eldanex.finance.component.main.classes.live.item

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.component.common.adapter.LiveRoomListDataIme
import com.eldanex.finance.component.live.entry.LiveRoomEntry

class ClassLiveItemAdapter(private val mContext: Context) :
    BaseQuickAdapter<LiveRoomEntry, BaseViewHolder>(R.layout.item_live_layout),
    LoadMoreModule,
    LiveRoomListDataIme {
    override fun convert(holder: BaseViewHolder, item: LiveRoomEntry) {
        // Filling each row is handed to setLiveRoomListData from LiveRoomListDataIme, not done
        // here, and mContext from the constructor is passed through to it.
        setLiveRoomListData(mContext, holder, item)

    }
}
