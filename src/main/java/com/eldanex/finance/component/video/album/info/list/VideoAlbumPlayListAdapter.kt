/*
 * Binds each VideoInfoEntry in the album play list to an item_good_video row by handing it to the
 * shared setGoodVideoListDataFromVideo routine, and supports load-more paging through
 * LoadMoreModule.
 */
package com.eldanex.finance.component.video.album.info.list

import android.content.Context
import android.view.Gravity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.component.common.adapter.GoodVideoListDataIme
import com.eldanex.finance.component.video.entry.VideoInfoEntry

/**
 * 视频专辑播放列表适配器
 */
class VideoAlbumPlayListAdapter(
    private val mContext: Context,
    private val subscriber: Boolean = false,
) : BaseQuickAdapter<VideoInfoEntry, BaseViewHolder>(R.layout.item_good_video), LoadMoreModule,
    GoodVideoListDataIme {
    override fun convert(holder: BaseViewHolder, item: VideoInfoEntry) {

        // Passes Gravity.END and the subscriber flag given at construction, which defaults to
        // false.
        setGoodVideoListDataFromVideo(mContext, holder, item, Gravity.END, subscriber)
    }
}
