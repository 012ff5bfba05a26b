/*
 * Binds a mixed list of lecturer albums, videos and rows to five layouts chosen by itemType. Under
 * a GridLayoutManager, types 12 and 46 take one span and every other type takes two. Row filling
 * is handed to the GoodVideoListDataIme and VideoAlbumListDataIme helpers.
 */
package com.eldanex.finance.component.lecture.home.video.album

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

class LecturerVideoAlbumAdapter(private val mContext: Context) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null), LoadMoreModule, GoodVideoListDataIme, VideoAlbumListDataIme {

    /**
     * Each number must equal the itemType of the entries passed in: 45 and 47 match
     * VideoHeaderEntry and LecturerNoVideoEntry, and 12 and 46 share one layout.
     */
    init {
        //讲师专辑
        addItemType(15, R.layout.item_video_album)
        //精品视频
        addItemType(12, R.layout.item_good_video)
        //热门视频(小)
        addItemType(46, R.layout.item_good_video)
        //头部
        addItemType(45, R.layout.item_video_header)
        //无数据
        addItemType(47, R.layout.item_lecturer_no_video)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val manager = recyclerView.layoutManager
        // With a two-span grid, two videos of type 12 or 46 share a row while other types fill it.
        if (manager is GridLayoutManager) {
            manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return when (getItemViewType(position)) {
                        12, 46 -> 1
                        else -> 2
                    }
                }
            }
        }
    }

    /**
     * Types 12 and 46 differ only in the Gravity.END argument; the cast for 47 assumes only
     * LecturerNoVideoEntry carries that type.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            //讲师专辑
            15 -> setVideoAlbumListData(mContext, holder, item)
            //精品视频
            12 -> setGoodVideoListDataFromVideo(mContext, holder, item, Gravity.END)
            //热门视频(小)
            46 -> setGoodVideoListDataFromVideo(mContext, holder, item)
            //无数据
            47 -> holder.setText(R.id.tv_no_date, (item as LecturerNoVideoEntry).text)
        }
    }
}
