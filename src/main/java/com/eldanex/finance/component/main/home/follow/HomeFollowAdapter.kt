/*
 * Binds the follow feed as a multi-type list with load-more support. Type 68 rows are filled by
 * the shared circle-trends binder, and type 5 rows host a nested horizontal lecturer list. Types
 * 87 and 104 are inflated from their layouts with no further binding. Each type 5 bind builds a
 * new layout manager and FollowLectureAdapter, so the nested list keeps no state between binds.
 */
package com.eldanex.finance.component.main.home.follow

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.dispatch.ActivityDispatch
import com.eldanex.finance.component.common.adapter.CircleTrendsListDataIme
import com.eldanex.finance.component.lecture.teachers.LecturerHorizontalListEntry
import com.eldanex.module_common.widget.LinearHorizontalItemDecoration

class HomeFollowAdapter(private val mContext: Context) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(),
    LoadMoreModule, CircleTrendsListDataIme {

    private var itemDecoration: LinearHorizontalItemDecoration? = null

    init {
        // A row's itemType must be one of these four numbers for a layout to be found.
        addItemType(5, R.layout.item_list_layout)
        addItemType(68, R.layout.item_circle_trends)
        addItemType(87, R.layout.item_line_layout)
        addItemType(104, R.layout.item_null_trend)
    }

    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        if (item.itemType == 68) {
            setCircleTrendsListData(mContext, holder, item)
        } else if (item.itemType == 5) {
            // Type 5 rows must be LecturerHorizontalListEntry objects with a non-null mList, or
            // the cast or the !! below throws.
            val entry = item as LecturerHorizontalListEntry
            val rv = holder.getView<RecyclerView>(R.id.rv_list)
            rv.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            val adapter = FollowLectureAdapter(mContext, entry.mList!!)
            // Only lecturers currently live open a live room
            adapter.setOnItemClickListener { _, _, position ->
                val liveId = adapter.data[position].living
                // The same living value that marks a card as live is passed on as the live room
                // id, so 0 means there is no room to open.
                if (liveId != 0) {
                    ActivityDispatch.startLiveRoom(mContext, liveId)
                }
            }
            rv.adapter = adapter
        }
    }
}
