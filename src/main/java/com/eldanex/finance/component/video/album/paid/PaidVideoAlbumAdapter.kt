/*
 * Binds VideoAlbumEntry items into item_video_album rows for a paged list, with LoadMoreModule
 * adding load-more support to the adapter.
 */
package com.eldanex.finance.component.video.album.paid

import android.content.Context

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.component.common.adapter.VideoAlbumListDataIme
import com.eldanex.finance.component.video.album.VideoAlbumEntry

class PaidVideoAlbumAdapter(private val mContext: Context) :
    BaseQuickAdapter<VideoAlbumEntry, BaseViewHolder>(R.layout.item_video_album),
    LoadMoreModule, VideoAlbumListDataIme {

    /**
     * BaseQuickAdapter calls this for each bound row; all view filling is left to
     * setVideoAlbumListData, using the context given at construction.
     */
    override fun convert(holder: BaseViewHolder, item: VideoAlbumEntry) {
        setVideoAlbumListData(mContext, holder, item)
    }

}
