/*
 * Binds each AudioAlbumEntry into an item_audio_album row of a list that supports loading more
 * pages. All row filling is delegated to setAudioAlbumListData from AudioAlbumListDataIme.
 */
package com.eldanex.finance.component.audio.album.paid

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.component.audio.album.AudioAlbumEntry
import com.eldanex.finance.component.common.adapter.AudioAlbumListDataIme

//付费
class PaidAudioAlbumAdapter(private val mContext: Context) : BaseQuickAdapter<AudioAlbumEntry,
        BaseViewHolder>(R.layout.item_audio_album),
    LoadMoreModule, AudioAlbumListDataIme {

    override fun convert(holder: BaseViewHolder, item: AudioAlbumEntry) {

        // mContext is passed along because the binding helper takes a Context.
        setAudioAlbumListData(mContext,holder,item)

    }


}
