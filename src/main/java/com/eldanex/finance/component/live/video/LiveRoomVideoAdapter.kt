/*
 * Binds a mixed list of video cards, a header and a text notice into one grid, mapping view types
 * 12, 45 and 47 to their layouts in init. Video cards are filled through the shared
 * GoodVideoListDataIme helper and take one span each, while the other types take two.
 */
package com.eldanex.finance.component.live.video

import android.content.Context
import android.view.Gravity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.component.common.adapter.GoodVideoListDataIme
import com.eldanex.finance.component.lecture.home.video.LecturerNoVideoEntry

class LiveRoomVideoAdapter(private val mContext: Context) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null), LoadMoreModule,
    GoodVideoListDataIme {

    /**
     * Installs the span lookup only if the RecyclerView already has a GridLayoutManager when the
     * adapter is attached, so the layout manager must be set before the adapter; otherwise items
     * keep the layout manager's default span size.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager: RecyclerView.LayoutManager? = recyclerView.layoutManager
        if (manager is GridLayoutManager) {
            val gridManager = manager as GridLayoutManager?
            gridManager!!.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return if (getItemViewType(position) == 12) 1 else 2 //设置尺寸
                }
            }
        }
    }

    init {
        addItemType(12, R.layout.item_good_video)
        addItemType(45, R.layout.item_video_header)
        addItemType(47, R.layout.item_lecturer_no_video)
    }

    /**
     * Type 45 has no branch, so the header layout is shown exactly as inflated; a type 47 item
     * must be a LecturerNoVideoEntry or the cast throws.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            47 -> holder.setText(
                R.id.tv_no_date,
                (item as LecturerNoVideoEntry).text
            )
            12 -> {
                setGoodVideoListDataFromVideo(mContext, holder, item, Gravity.END)
            }
        }
    }
}
