/*
 * Binds a video list row from a VideoInfoEntry. It loads the cover, shows the duration converted
 * from milliseconds and the title passed through ConvertUtils.toDBC, and always hides the publish
 * time. Two optional arguments adjust the row: gravity aligns the lecturer name, and isSub decides
 * whether the tag may appear at all.
 */
package com.eldanex.finance.component.common.adapter

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.module_common.utils.extension.parseCountNumber
import com.eldanex.module_common.utils.extension.parseMillis2TimeDuration
import com.eldanex.module_common.utils.statics.ConvertUtils

interface VideoListDataIme {

    fun setVideoListData(context: Context, helper: BaseViewHolder, item: MultiItemEntity, gravity: Int? = null , isSub: Boolean? = null) {

        val videoInfoEntry = item as VideoInfoEntry
        helper.setGone(R.id.tv_video_public_time, true)
        GlideImageLoader.loadImage(context, videoInfoEntry.videoPic, helper.getView<ImageView>(R.id.iv_video_cover), R.drawable.img_loading_video)
        helper.setText(R.id.tv_video_time, videoInfoEntry.videoTime.parseMillis2TimeDuration())
        helper.setText(R.id.tv_video_title, ConvertUtils.toDBC(videoInfoEntry.videoTitle))
        helper.setText(R.id.tv_video_introduction, videoInfoEntry.videoRemark)

        // Models 1 and 2 hide the view count; every other model shows it formatted.
        if (videoInfoEntry.model == 1 || videoInfoEntry.model == 2) {
            helper.setGone(R.id.tv_video_views, true)
        } else {
            helper.setGone(R.id.tv_video_views, false)
            helper.setText(R.id.tv_video_views, videoInfoEntry.view.parseCountNumber())
        }

        val tvLectureName = helper.getView<TextView>(R.id.tv_video_lecture_name)
        // A null gravity leaves the view's current gravity unchanged.
        if (gravity != null) {
            tvLectureName.gravity = gravity
        }
        helper.setText(R.id.tv_video_lecture_name, videoInfoEntry.nickname)
        // The tag shows only when isSub is explicitly false and model is 1; a null or true isSub
        // hides it for every model.
        if (isSub != null && !isSub){
            if (videoInfoEntry.model == 1) {
                helper.setGone(R.id.tv_video_tag, false)
            } else {
                helper.setGone(R.id.tv_video_tag, true)
            }
        }else{
            helper.setGone(R.id.tv_video_tag, true)
        }

    }
}
