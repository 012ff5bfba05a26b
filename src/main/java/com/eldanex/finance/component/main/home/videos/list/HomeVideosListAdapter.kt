/*
 * Binds each VideoInfoEntry to an item_good_video row by passing the context, holder and entry to
 * setGoodVideoListDataFromVideo; LoadMoreModule adds the paging footer that HomeVideosListFragment
 * turns on and off.
 */
package com.eldanex.finance.component.main.home.videos.list

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.component.common.adapter.GoodVideoListDataIme
import com.eldanex.finance.component.video.entry.VideoInfoEntry

class HomeVideosListAdapter(private val mContext: Context) :
    BaseQuickAdapter<VideoInfoEntry, BaseViewHolder>(R.layout.item_good_video), LoadMoreModule, GoodVideoListDataIme {


    override fun convert(holder: BaseViewHolder, item: VideoInfoEntry) {
        setGoodVideoListDataFromVideo(mContext, holder, item)
    }
}
