/*
 * Builds the cards of one single-video row. The item is cast to ChangeVideoParentEntry and
 * ll_container is emptied. Then one item_video_layout view per mList entry is inflated, bound and
 * appended. The publish-time view is hidden on every card, and each click starts VideoPlayActivity
 * with the entry's vid and records a statistics event.
 */
package com.eldanex.finance.component.common.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.main.home.recommend.entry.ChangeVideoParentEntry
import com.eldanex.finance.component.video.play.VideoPlayActivity
import com.eldanex.finance.service.statistics.StatisticsAgent
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.parseCountNumber
import com.eldanex.module_common.utils.extension.parseMillis2TimeDuration
import com.eldanex.module_common.utils.statics.ConvertUtils

/**
 * 人气单品-视频
 */
interface ChangeVideoDateIme {

    fun setChangeVideoDate(context: Context, helper: BaseViewHolder, item: MultiItemEntity) {
        val changeVideoParentEntry = item as ChangeVideoParentEntry

        val llContainer = helper.getView<LinearLayout>(R.id.ll_container)
        // Without this clear, a recycled holder would keep its previous item's cards next to the
        // new ones.
        llContainer.removeAllViews()

        // A null mList throws here, after the container was already cleared.
        for (it in changeVideoParentEntry.mList!!) {
            val itemRoot = AppUtil.inflate(R.layout.item_video_layout)

            val tvPublicTime = itemRoot.findViewById<TextView>(R.id.tv_video_public_time)
            val tvVideoTime = itemRoot.findViewById<TextView>(R.id.tv_video_time)
            val tvVideoTitle = itemRoot.findViewById<TextView>(R.id.tv_video_title)
            val tvIntrodution = itemRoot.findViewById<TextView>(R.id.tv_video_introduction)
            val tvViews = itemRoot.findViewById<TextView>(R.id.tv_video_views)
            val tvVideoLectureName = itemRoot.findViewById<TextView>(R.id.tv_video_lecture_name)





            // Hidden unconditionally, since nothing in this card fills a publish time.
            tvPublicTime.visibility = View.GONE
            val ivCover = itemRoot.findViewById<ImageView>(R.id.iv_video_cover)
            GlideImageLoader.loadImage(context, it.videoPic, ivCover, R.drawable.img_loading_video)
            tvVideoTime.text = it.videoTime.parseMillis2TimeDuration()
            // The title goes through ConvertUtils.toDBC before display, while the other texts are
            // set as received.
            tvVideoTitle.text = ConvertUtils.toDBC(it.videoTitle)
            tvVideoLectureName.text = it.nickname
            tvIntrodution.text = it.videoRemark
            tvViews.text = it.view.parseCountNumber()
            // The same vid goes to the activity start and then to the statistics event, in that
            // order.
            itemRoot.setOnClickListener{_ ->
                VideoPlayActivity.startActivity(context, it.vid)
                StatisticsAgent.businessType3("首页-推荐-人气单品-视频-单一视频", it.vid)
            }
            llContainer.addView(itemRoot)
        }


    }
}
