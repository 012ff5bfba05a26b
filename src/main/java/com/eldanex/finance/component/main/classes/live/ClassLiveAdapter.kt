/*
 * Binds a mixed list whose row layout is chosen by each item's itemType. Type 0 is a title row and
 * type 11 is a live-room row, both filled by the TitleDataIme and LiveRoomListDataIme interface
 * methods. Type 5 builds a nested horizontal list of lecturers.
 */
package com.eldanex.finance.component.main.classes.live

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.component.common.HotLecturerAdapter
import com.eldanex.finance.component.common.adapter.LiveRoomListDataIme
import com.eldanex.finance.component.common.adapter.TitleDataIme
import com.eldanex.finance.component.main.home.recommend.entry.HotLecturerListEntry

/**
 *
 * 直播列表
 */
class ClassLiveAdapter(
    private val mContext: Context,
) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(), TitleDataIme,
    LiveRoomListDataIme {

    // 每个元素都是唯一的itemType
    init {
        // These type numbers must equal the itemType values of the items and the cases in convert.
        addItemType(0, R.layout.item_title_layout)
        addItemType(11, R.layout.item_live_layout)

        addItemType(5, R.layout.item_list_layout)

    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
       // The view type comes from the bound item's itemType, so it picks the matching layout
       // registered in init.
       when(holder.itemViewType){
           0 -> {
               setTitleData(holder, item)
           }
           11 -> {
              setLiveRoomListData(mContext, holder, item)
           }
           5 -> {
               // Type 5 items are assumed to be HotLecturerListEntry; any other class fails this
               // cast.
               val bean = item as HotLecturerListEntry
               val view = holder.getView<RecyclerView>(R.id.rv_list)
               // A new layout manager and adapter are set on every bind because a recycled holder
               // may still show an older row's lecturers.
               view.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
               // The nested adapter receives the entry's lecturer list and a fixed label string.
               val adapter = HotLecturerAdapter(mContext,bean.lecturer,"首页-推荐-名师推荐-老师")
               view.adapter =adapter
           }
       }
    }

}
