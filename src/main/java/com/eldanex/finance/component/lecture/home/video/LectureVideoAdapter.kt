/*
 * Binds a two-column grid of mixed rows. Video cards of type 12 and 46 are filled by
 * setGoodVideoListDataFromVideo from GoodVideoListDataIme, while types 45 and 47 only inflate
 * their layouts. The span lookup is installed when the adapter is attached, so the RecyclerView
 * needs its GridLayoutManager set before setAdapter.
 */
package com.eldanex.finance.component.lecture.home.video

import android.content.Context
import android.view.Gravity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.component.common.adapter.GoodVideoListDataIme

class LectureVideoAdapter(
    private val mContext: Context
) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null),
    GoodVideoListDataIme {
    /**
     * Types 12 and 46 share one layout and differ only in the gravity passed when binding.
     */
    init {
        addItemType(12, R.layout.item_good_video)
        addItemType(46, R.layout.item_good_video)
        addItemType(45, R.layout.item_video_header)
        addItemType(47, R.layout.item_lecturer_no_video)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // The layout manager is read once, at attach time. A missing or non-grid manager leaves
        // the default span lookup in place.
        val manager = recyclerView.layoutManager as? GridLayoutManager
        manager?.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Video items take one column, headers and hints span the full row
                when (getItemViewType(position)) {
                    12, 46 -> {
                        return 1
                    }
                }
                // Every other type, including 45, 47 and any unregistered type, returns 2, which
                // fills a whole row when the grid has two spans.
                return 2
            }
        }
    }

    /**
     * Types 45 and 47 match no branch, so nothing is bound and their layouts show only static
     * content.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            12 -> {
                // Only type 12 passes Gravity.END; type 46 takes the helper's default.
                setGoodVideoListDataFromVideo(mContext, holder, item, Gravity.END)
            }

            46 -> {
                setGoodVideoListDataFromVideo(mContext, holder, item)
            }
        }

    }
}
