/*
 * Binds a mixed list of lecturer video items to a RecyclerView. Each item type picks a layout, and
 * the binding work is passed to the GoodVideoListDataIme and VideoAlbumListDataIme helpers. Under
 * a GridLayoutManager, types 12 and 46 take one span and all other types take two, so video cards
 * can sit side by side while the other rows span wider.
 */
package com.eldanex.finance.component.lecture.home.video.review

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
import com.eldanex.finance.component.common.adapter.VideoAlbumListDataIme
import com.eldanex.finance.component.lecture.home.video.LecturerNoVideoEntry

class LecturerVideoReviewAdapter(private val mContext: Context) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(), LoadMoreModule,
    GoodVideoListDataIme, VideoAlbumListDataIme{

    init {
        // Types 12 and 46 share the item_good_video layout and differ only in how convert binds
        // them.
        addItemType(15, R.layout.item_video_album)
        addItemType(12, R.layout.item_good_video)
        addItemType(46, R.layout.item_good_video)
        addItemType(45,R.layout.item_video_header)
        addItemType(47,R.layout.item_lecturer_no_video)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            // The lookup is installed only if the layout manager is already a GridLayoutManager
            // when the adapter attaches.
            layoutManager.spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Example with a span count of 2: two consecutive type-12 items share a
                        // row, while a header (45), album (15) or no-video (47) item fills a row.
                        when (getItemViewType(position)) {
                            46, 12 -> {
                                return 1
                            }
                        }
                        return 2
                    }
                }
        }
    }

    override fun convert(
        holder: BaseViewHolder, item: MultiItemEntity
    ) {
        // Type 45 has no branch, so the header layout is shown with no data bound.
        when (holder.itemViewType) {
            12 -> {
                setGoodVideoListDataFromVideo(
                    mContext,
                    holder,
                    item,
                    Gravity.END
                )
            }
            15 -> {
                setVideoAlbumListData(
                    mContext, holder, item
                )
            }
            46 -> {
                setGoodVideoListDataFromVideo(
                    mContext,
                    holder,
                    item
                )
            }
            // An item of type 47 must be a LecturerNoVideoEntry, or this cast throws.
            47 -> {
                holder.setText(R.id.tv_no_date, (item as LecturerNoVideoEntry).text)
            }
        }
    }
}
