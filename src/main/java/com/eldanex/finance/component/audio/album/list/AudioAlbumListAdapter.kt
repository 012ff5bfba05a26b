/*
 * Binds each AudioAlbumEntry to an item_audio_album row by passing the holder, the item and the
 * constructor context to setAudioAlbumListData from AudioAlbumListDataIme. LoadMoreModule supplies
 * the loadMoreModule that the list fragment drives for paging.
 */
package com.eldanex.finance.component.audio.album.list

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.component.audio.album.AudioAlbumEntry
import com.eldanex.finance.component.common.adapter.AudioAlbumListDataIme

/**
 * 音频专辑列表
 */
class AudioAlbumListAdapter(private val mContext: Context) :
        BaseQuickAdapter<AudioAlbumEntry, BaseViewHolder>(R.layout.item_audio_album), AudioAlbumListDataIme,
        LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: AudioAlbumEntry) {
        item.let {
            setAudioAlbumListData(mContext, holder, it)
        }
    }


}
