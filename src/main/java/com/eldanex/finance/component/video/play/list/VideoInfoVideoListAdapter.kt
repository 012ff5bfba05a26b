/*
 * Binds a load-more-capable list of VideoInfoEntry rows with a single layout, each through the
 * shared setVideoListData routine.
 */
package com.eldanex.finance.component.video.play.list

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.component.common.adapter.VideoListDataIme
import com.eldanex.finance.component.video.entry.VideoInfoEntry

/**
 * 视频详情
 */
class VideoInfoVideoListAdapter(private val mContext: Context, private val isSub: Boolean) :
    BaseQuickAdapter<VideoInfoEntry, BaseViewHolder>(R.layout.item_video_layout), LoadMoreModule,
    VideoListDataIme {

    /**
     * isSub is fixed at construction, so every row is bound with the same subscription state; null
     * goes in as the fourth argument.
     */
    override fun convert(holder: BaseViewHolder, item: VideoInfoEntry) {
        setVideoListData(mContext, holder, item, null, isSub)
    }
}
