/*
 * Shows AudioInfoEntry items in rows built from item_audio_layout, passing the stored context to
 * setAudioListData; LoadMoreModule adds the adapter library's load-more support.
 */
package com.eldanex.finance.component.main.classes.audio.item

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.finance.component.common.adapter.AudioListDataIme

class ClassAudioItemAdapter(private val mContext: Context) : BaseQuickAdapter<AudioInfoEntry, BaseViewHolder>(R.layout.item_audio_layout), LoadMoreModule,
    AudioListDataIme {

    /**
     * Runs once per bound row and hands all binding to setAudioListData, so row appearance is
     * changed there, not here.
     */
    override fun convert(holder: BaseViewHolder, item: AudioInfoEntry) {
        setAudioListData(mContext, holder, item)
    }
}
