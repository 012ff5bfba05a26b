/*
 * Caches the child views of one item row in a RecyclerView video list, looking each one up by id
 * once when the holder is built so that binding code can reach them as plain fields. RecyclerView
 * reuses holders across positions, so any state a previous item left on these views stays until it
 * is cleared. resetHolder clears the parts touched here before the holder is bound to another
 * item.
 */
package com.eldanex.finance.component.video.list

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.eldanex.finance.R
import com.eldanex.module_common.utils.extension.ViewUtil
import com.eldanex.lib_widget.circleimage.RoundedImageView

class VideoPlayViewHolder(itemView: View) : RecyclerView.ViewHolder(
    itemView
) {
    val flVideo: FrameLayout = itemView.findViewById(R.id.flVideo)
    val ivCover: ImageView = itemView.findViewById(R.id.ivCover)
    val iv_lecturer_face: RoundedImageView = itemView.findViewById(R.id.iv_lecturer_face)
    val iv_live_tag: ImageView = itemView.findViewById(R.id.iv_live_tag)
    val flContainer: FrameLayout = itemView.findViewById(R.id.fl_container)
    val cl_land_layout: View = itemView.findViewById(R.id.cl_land_layout)
    val player_seek_bar: SeekBar = itemView.findViewById(R.id.player_seek_bar)
    val tv_author: TextView = itemView.findViewById(R.id.tv_author)
    val tv_time: TextView = itemView.findViewById(R.id.tv_time)
    val tv_video_title: TextView = itemView.findViewById(R.id.tv_video_title)
    val tv_album_title: TextView = itemView.findViewById(R.id.tv_album_title)
    val tv_share_video: TextView = itemView.findViewById(R.id.tv_share_video)
    val tv_collection_video: TextView = itemView.findViewById(R.id.tv_collection_video)
    val tv_prise_video: TextView = itemView.findViewById(R.id.tv_prise_video)
    val view_living_tag: View = itemView.findViewById(R.id.view_living_tag)
    val tv_follow: TextView = itemView.findViewById(R.id.tv_follow)
    val ll_container: View = itemView.findViewById(R.id.ll_container)
    val cl_lecturer_face : View = itemView.findViewById(R.id.cl_lecturer_face)

    /**
     * Run this before rebinding a reused holder. The cover and landscape layout go to
     * ViewUtil.visible and the container to ViewUtil.gone. The seek bar's progress, max and
     * secondary progress are all zeroed, the tag on tv_prise_video is cleared, and any animation
     * on the lecturer face view is stopped.
     */
    fun resetHolder() {
        ViewUtil.visible(ivCover)
        ViewUtil.visible(cl_land_layout)
        ViewUtil.gone(flContainer)
        player_seek_bar.progress = 0
        player_seek_bar.max = 0
        player_seek_bar.secondaryProgress = 0
        tv_prise_video.tag = null
        iv_lecturer_face.clearAnimation()
    }
}
