/*
 * Shows the lecturer video banner in a pager. For each page it inflates a card with the video
 * cover, title, lecturer avatar, name and introduction. Taps on the play icon open the video
 * player by vid. Taps on the lecturer's avatar, name or introduction open that lecturer's home
 * page on the video tab. Each of these taps also sends a statistics event. The "all videos" link
 * opens the same lecturer page but sends no event.
 */
package com.eldanex.finance.component.main.classes.video

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.lecture.home.LectureHomeActivity
import com.eldanex.finance.component.main.classes.video.entry.VideoBannerInfoEntry
import com.eldanex.finance.component.video.list.NewVideoPlayActivity
import com.eldanex.finance.service.statistics.StatisticsAgent
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.statics.ConvertUtils
import com.eldanex.module_common.widget.banner.BannerAdapter

/**
 * 视频课堂轮播图
 */
class VideoBannerAdapter constructor(
    context: Context,
    list: List<VideoBannerInfoEntry>
) : BannerAdapter<VideoBannerInfoEntry>(context, list) {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Maps an unbounded pager position onto the list so the banner can cycle. For example,
        // with 3 entries position 7 gives index 1. The list must not be empty, since a modulo by
        // zero throws.
        val bannerPos = position % mList.size
        val articleInfo: VideoBannerInfoEntry = mList[bannerPos]
        val view = AppUtil.inflate(R.layout.item_video_banner_layout)
        val imgVideoCover = view.findViewById<ImageView>(R.id.iv_video_cover)
        val tvVideoTitle = view.findViewById<TextView>(R.id.tv_video_title)
        val tvVideoPlay = view.findViewById<ImageView>(R.id.iv_video_play)
        val ivLecturer = view.findViewById<ImageView>(R.id.iv_lecturer_icon)
        val tvLecturerName = view.findViewById<TextView>(R.id.tv_lecturer_name)
        val tvLecturerIntroduce = view.findViewById<TextView>(R.id.tv_lecturer_introduce)
        val tvVideoAll = view.findViewById<TextView>(R.id.tv_video_all)

        // Placeholder drawables are shown while Glide loads the cover and the avatar.
        GlideImageLoader.loadImage(mContext, articleInfo.videoPic, imgVideoCover, R.drawable.img_loading_video_detail)
        tvVideoTitle.text = ConvertUtils.toDBC(articleInfo.videoTitle)
        GlideImageLoader.loadImage(mContext, articleInfo.avatar, ivLecturer, R.drawable.img_loading_header)
        tvLecturerName.text = articleInfo.nickname
        tvLecturerIntroduce.text = articleInfo.introduce

        // The lecturer id is read once and shared by all four lecturer click listeners.
        val lecturerGgid = mList[bannerPos].lecturerGgid
        // The play icon starts NewVideoPlayActivity with the entry's vid and logs the click with
        // that same vid.
        tvVideoPlay.setOnClickListener {
            NewVideoPlayActivity.startActivityWithId(mContext, articleInfo.vid)
            StatisticsAgent.businessType3("课堂-视频-名师开课-点击视频", articleInfo.vid)
        }
        // The introduction, name and avatar each open the lecturer page on the P_VIDEO tab and log
        // the same event with the lecturer id.
        tvLecturerIntroduce.setOnClickListener {
            LectureHomeActivity.startActivity(mContext, lecturerGgid, LectureHomeActivity.P_VIDEO)
            StatisticsAgent.businessType3("课堂-视频-名师开课-头像或昵称", lecturerGgid)
        }
        tvLecturerName.setOnClickListener {
            LectureHomeActivity.startActivity(mContext, lecturerGgid, LectureHomeActivity.P_VIDEO)
            StatisticsAgent.businessType3("课堂-视频-名师开课-头像或昵称", lecturerGgid)
        }
        ivLecturer.setOnClickListener {
            LectureHomeActivity.startActivity(mContext, lecturerGgid, LectureHomeActivity.P_VIDEO)
            StatisticsAgent.businessType3("课堂-视频-名师开课-头像或昵称", lecturerGgid)
        }
        // Opens the same lecturer page as the other lecturer taps but records no statistics event.
        tvVideoAll.setOnClickListener {
            LectureHomeActivity.startActivity(mContext, lecturerGgid, LectureHomeActivity.P_VIDEO)
        }
        // The inflated view is attached to the container and returned as the page's key object.
        container.addView(view)
        return view
    }
}
