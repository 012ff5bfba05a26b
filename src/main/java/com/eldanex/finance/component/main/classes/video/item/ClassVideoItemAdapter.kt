/*
 * Shows video entries as rows built from the item_good_video layout, with load-more paging mixed
 * in through LoadMoreModule; each row's binding is handed to a shared helper.
 */
package com.eldanex.finance.component.main.classes.video.item

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.component.common.adapter.GoodVideoListDataIme
import com.eldanex.finance.component.video.entry.VideoInfoEntry

class ClassVideoItemAdapter(private val mContext: Context) :
    BaseQuickAdapter<VideoInfoEntry, BaseViewHolder>(R.layout.item_good_video), LoadMoreModule,
    GoodVideoListDataIme {
    /**
     * Runs once per bound row and passes the context captured at construction into
     * setGoodVideoListDataFromVideo.
     */
    override fun convert(holder: BaseViewHolder, item: VideoInfoEntry) {
        setGoodVideoListDataFromVideo(mContext, holder, item)
    }
}
