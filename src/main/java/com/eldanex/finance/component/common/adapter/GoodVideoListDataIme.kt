/*
 * Binds a video list row from either of two item types into the same set of views.
 * setGoodVideoListData takes a GoodVideoEntry, and setGoodVideoListDataFromVideo takes a
 * VideoInfoEntry. Both fill the cover, duration, title, publish time and author; the second also
 * drives the tv_my_attention tag from the attention and model flags.
 */
package com.eldanex.finance.component.common.adapter

import android.content.Context

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.finance.component.video.list.GoodVideoEntry
import com.eldanex.module_common.utils.extension.DateFormatUtils
import com.eldanex.module_common.utils.extension.parseMillis2TimeDuration
import com.eldanex.module_common.utils.statics.ConvertUtils

interface GoodVideoListDataIme{
    fun setGoodVideoListData(
        context: Context,
        helper: BaseViewHolder,
        item: MultiItemEntity,
        gravity: Int? = null,
        isSub: Boolean? = null
    ){
        // The item must be a GoodVideoEntry, or the cast throws ClassCastException.
        val data = item as GoodVideoEntry
        GlideImageLoader.loadImage(context, data.videoPic, helper.getView(R.id.iv_video_cover), R.drawable.img_loading_video)
        helper.setText(R.id.tv_video_time, data.videoTime.parseMillis2TimeDuration())
        // Only this method passes the title through ConvertUtils.toDBC;
        // setGoodVideoListDataFromVideo sets the title as received.
        helper.setText(R.id.tv_video_title, ConvertUtils.toDBC(data.videoTitle))
        // shelfTime is passed to DateFormatUtils.second2TimeDesc to produce the publish-time text.
        helper.setText(R.id.tv_video_public_time, DateFormatUtils.second2TimeDesc(data.shelfTime))
        helper.setText(R.id.tv_video_lecture_name, data.nickname)
    }

    fun setGoodVideoListDataFromVideo(
        context: Context,
        helper: BaseViewHolder,
        item: MultiItemEntity,
        gravity: Int? = null,
        isSub: Boolean? = null){
        val data = item as VideoInfoEntry
        GlideImageLoader.loadImage(context, data.videoPic, helper.getView(R.id.iv_video_cover), R.drawable.img_loading_video)
        helper.setText(R.id.tv_video_time, data.videoTime.parseMillis2TimeDuration())

        // model equal to 1 takes priority over attention. For example, attention 1 with model 1
        // shows the model-1 text, attention 1 with model 0 shows the followed text, and any other
        // combination hides the tag.
        if (data.attention == 1 || data.model == 1){
            if (data.model == 1){
                helper.setText(R.id.tv_my_attention,"免费试看")
            }else{
                helper.setText(R.id.tv_my_attention,"我的关注")
            }
            helper.setVisible(R.id.tv_my_attention,true)
        }else{
            helper.setGone(R.id.tv_my_attention,true)
        }
        helper.setText(R.id.tv_video_title, data.videoTitle)
        helper.setText(R.id.tv_video_public_time, DateFormatUtils.second2TimeDesc(data.shelfTime))
        helper.setText(R.id.tv_video_lecture_name, data.nickname)
    }
}
