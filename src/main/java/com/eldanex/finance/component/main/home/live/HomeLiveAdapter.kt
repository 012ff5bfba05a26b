/*
 * Binds a mixed list on the home live screen to views. The init block maps each item type number
 * to a layout, and convert sends each holder, by that type, to the binding helpers it gets from
 * TitleDataIme and LiveRoomListDataIme.
 */
package com.eldanex.finance.component.main.home.live

import android.content.Context
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.component.common.adapter.LiveRoomListDataIme
import com.eldanex.finance.component.common.adapter.TitleDataIme

/**
 * 主页-直播间
 */
class HomeLiveAdapter(private val mContext: Context) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null),
    LoadMoreModule,
    TitleDataIme,
    LiveRoomListDataIme {

    /**
     * Type numbers must match each item's itemType. Types 0 and 1 are title rows with different
     * layouts, and 11 is a live room row.
     */
    init {
        addItemType(0, R.layout.item_title_layout)
        addItemType(1, R.layout.item_title_layout_top30)// 热播30
        addItemType(11, R.layout.item_live_layout)//直播间
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            // Both title layouts share one binding helper, so only the layout differs between
            // them.
            0, 1 -> setTitleData(holder, item)
            11 -> setLiveRoomListData(mContext, holder, item)
            else -> {}
        }
    }
}
