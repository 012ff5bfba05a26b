/*
 * Binds a mixed list of video entries, audio entries and spacer rows into RecyclerView rows, and
 * adds load-more paging support. Each view type is registered against a layout in init, and
 * convert dispatches on the holder's view type to a binder that casts the item to its entry class.
 * Each item's type must therefore match its entry class, because the binders cast without
 * checking.
 */
package com.eldanex.finance.component.lecture.home.all

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.module_common.utils.extension.DateFormatUtils
import com.eldanex.module_common.utils.extension.parseCountNumber
import com.eldanex.module_common.utils.extension.parseMillis2TimeDuration

class LectureAllTrendsAdapter(private val mContext: Context) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null),
    LoadMoreModule {
    /**
     * Types 12, 22 and 7 map to the video, audio and spacer layouts. The same numbers are matched
     * again in convert and in the fragment's click handler, so they must change together.
     */
    init {
        addItemType(12, R.layout.item_video_layout)
        addItemType(22, R.layout.item_audio_layout)
        addItemType(7, R.layout.app_horizontal_lines_10)
    }

    /**
     * Type 7 has no branch, so spacer rows show their inflated layout with nothing bound.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            22 -> setAudioDate(holder, item)
            12 -> setVideoDate(holder, item)
        }
    }

    private fun setVideoDate(helper: BaseViewHolder, itemEntity: MultiItemEntity) {
        val item = itemEntity as VideoInfoEntry
        helper.setVisible(R.id.tv_video_public_time, true)
            .setText(R.id.tv_video_public_time, DateFormatUtils.second2TimeDesc(item.shelfTime))
        GlideImageLoader.loadImage(mContext, item.videoPic, helper.getView<ImageView>(R.id.iv_video_cover), R.drawable.img_loading_video)
        helper.setText(R.id.tv_video_title, item.videoTitle)
            .setText(R.id.tv_video_introduction, item.videoRemark)
            .setText(R.id.tv_video_time, item.videoTime.parseMillis2TimeDuration())
            .setText(R.id.tv_video_lecture_name, item.nickname)
        // Model 1 or 2 hides the view count, and any other value shows it through
        // parseCountNumber. Both branches set visibility explicitly because holders are reused
        // across items.
        if (item.model == 1 || item.model == 2) {
            helper.setGone(R.id.tv_video_views, true)
        } else {
            helper.setGone(R.id.tv_video_views, false)
            helper.setText(R.id.tv_video_views, item.view.parseCountNumber())
        }
    }

    private fun setAudioDate(helper: BaseViewHolder, item: MultiItemEntity) {
        val entry = item as AudioInfoEntry
        helper.setVisible(R.id.tv_audio_create_time, true).
        setText(R.id.tv_audio_create_time, DateFormatUtils.second2TimeDesc(entry.updateTime))
        GlideImageLoader.loadImage(mContext, entry.pic, helper.getView<ImageView>(R.id.iv_audio_cover), R.drawable.img_loading_audio)
        helper.setText(R.id.tv_audio_title,entry.title)
        // timeSize is widened to Long and goes through the same parseMillis2TimeDuration formatter
        // used for videoTime.
        helper.setText(R.id.tv_times,entry.timeSize.toLong().parseMillis2TimeDuration())
        helper.setText(R.id.tv_author,entry.lecturerName)
        // Audio hides the play count for audioModel 2 or 3, which is a different set from the
        // video binder's 1 or 2.
        if (entry.audioModel == 3 || entry.audioModel == 2){
            helper.setGone(R.id.tv_views,true)
        }else{
            helper.setGone(R.id.tv_views,false)
            helper.setText(R.id.tv_views,entry.playNum.parseCountNumber())
        }
    }
}
