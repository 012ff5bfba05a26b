/*
 * Builds the cards of one single-audio row. The item is cast to ChangeAudioParentEntry and
 * ll_container is emptied. Then one item_audio_layout view per mList entry is inflated, filled
 * with cover, title, play count, duration and lecturer, and appended.
 */
package com.eldanex.finance.component.common.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.audio.play.AudioPlayActivity
import com.eldanex.finance.component.main.home.recommend.entry.ChangeAudioParentEntry
import com.eldanex.finance.service.statistics.StatisticsAgent
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.parseCountNumber
import com.eldanex.module_common.utils.extension.parseMillis2TimeDuration

/**
 * 人气单品-音频
 */
interface ChangeAudioDateIme {

    fun setChangeAudioDate(context: Context, helper: BaseViewHolder, item: MultiItemEntity) {
        val changeAudioParentEntry = item as ChangeAudioParentEntry

        val llContainer = helper.getView<LinearLayout>(R.id.ll_container)
        // Emptying first keeps a recycled holder from showing the previous item's cards alongside
        // the new ones.
        llContainer.removeAllViews()

        // A null mList throws here, after the container was already cleared.
        for (it in changeAudioParentEntry.mList!!) {
            val itemRoot = AppUtil.inflate(R.layout.item_audio_layout)
            val ivAudioCover = itemRoot.findViewById<ImageView>(R.id.iv_audio_cover)
            val tvAudioTitle = itemRoot.findViewById<TextView>(R.id.tv_audio_title)
            val tvViews = itemRoot.findViewById<TextView>(R.id.tv_views)
            val tvTimes = itemRoot.findViewById<TextView>(R.id.tv_times)
            val tvAuthor = itemRoot.findViewById<TextView>(R.id.tv_author)

            GlideImageLoader.loadImage(context, it.pic, ivAudioCover, R.drawable.img_loading_audio)
            tvAudioTitle.text = it.title
            tvViews.text = it.playNum.parseCountNumber()
            // timeSize is turned into a Long before parseMillis2TimeDuration formats it.
            tvTimes.text = it.timeSize.toLong().parseMillis2TimeDuration()
            tvAuthor.text = it.lecturerName

            // The click first starts AudioPlayActivity with the entry's id and true, then reports
            // a statistics event tagged with the same id.
            itemRoot.setOnClickListener { _ ->
                AudioPlayActivity.startActivity(context, it.id, true)
                StatisticsAgent.businessType3("首页-推荐-人气单品-音频-单一音频", it.id)
            }

            llContainer.addView(itemRoot)
        }
    }
}
