/*
 * Binds one audio row from an AudioInfoEntry: the cover, the title, an optional play count, the
 * duration and the lecturer.
 */
package com.eldanex.finance.component.common.adapter

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.module_common.utils.extension.parseCountNumber
import com.eldanex.module_common.utils.extension.parseMillis2TimeDuration

/**
 * @desc：时间和数据绑定的接口
 */
interface AudioListDataIme {
    /**
     * 音频列表的数据
     */
    fun setAudioListData(context: Context, helper: BaseViewHolder, item: MultiItemEntity) {
        // Any item other than an AudioInfoEntry fails this cast.
        val horn = item as AudioInfoEntry
        GlideImageLoader.loadImage(context, horn.pic, helper.getView<ImageView>(R.id.iv_audio_cover), R.drawable.img_loading_audio)

        helper.setText(R.id.tv_audio_title, horn.title)
        // Audio models 2 and 3 hide the play count, and any other value shows it. Both cases set
        // the visibility, so a reused row does not keep the state from its previous bind.
        if(horn.audioModel==3||horn.audioModel==2){
            helper.setGone(R.id.tv_views, true)
        }else {
            helper.setGone(R.id.tv_views, false)
            helper.setText(R.id.tv_views, horn.playNum.parseCountNumber())
        }
        helper.setText(R.id.tv_times, horn.timeSize.parseMillis2TimeDuration())
        helper.setText(R.id.tv_author, horn.lecturerName)
    }
}
