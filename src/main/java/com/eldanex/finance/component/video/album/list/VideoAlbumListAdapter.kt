/*
 * Binds VideoAlbumEntry items into item_video_album rows by passing each convert call, along with
 * the constructor's context, to setVideoAlbumListData from VideoAlbumListDataIme. LoadMoreModule
 * adds the library's load-more paging support.
 */
package com.eldanex.finance.component.video.album.list

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.component.common.adapter.VideoAlbumListDataIme
import com.eldanex.finance.component.video.album.VideoAlbumEntry

class VideoAlbumListAdapter(private val mContext: Context) :
    BaseQuickAdapter<VideoAlbumEntry, BaseViewHolder>(R.layout.item_video_album), VideoAlbumListDataIme, LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: VideoAlbumEntry) {
        setVideoAlbumListData(mContext, holder, item)
    }
}
