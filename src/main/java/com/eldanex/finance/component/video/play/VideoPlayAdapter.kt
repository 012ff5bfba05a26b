/*
 * Drives a multi-type RecyclerView list for a video detail screen, mapping each numeric view type
 * to a layout and a bind routine. convert switches on the holder's view type and hands the item
 * either to a private binder here or to a routine inherited from TitleDataIme, VideoListDataIme or
 * LectureListDataIme. When the list uses a GridLayoutManager, view type 19 gets a span of 1 and
 * every other type a span of 3. The isSub flag is set through setIsSub and read only when video
 * list rows (types 12 and 20) are bound.
 */
package com.eldanex.finance.component.video.play

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.common.adapter.LectureListDataIme
import com.eldanex.finance.component.common.adapter.TitleDataIme
import com.eldanex.finance.component.common.adapter.VideoListDataIme
import com.eldanex.finance.component.video.album.VideoAlbumEntry
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.module_common.utils.extension.DateFormatUtils
import com.eldanex.module_common.utils.extension.getResColor
import com.eldanex.module_common.utils.extension.getResDimenPx
import com.eldanex.module_common.utils.extension.parseCountNumber
import com.eldanex.module_common.utils.extension.setDrawablesWithIntrinsicBounds
import com.eldanex.module_common.utils.statics.ConvertUtils

/**
 * 视频详情
 */
class VideoPlayAdapter(private val mContext: Context) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(), TitleDataIme,
    VideoListDataIme, LectureListDataIme {

    /**
     * Passed to setVideoListData. Changing it affects only rows bound afterwards, because setIsSub
     * rebinds nothing.
     */
    private var isSub = false

    /**
     * Every type registered here also needs a branch in convert. Types 12 and 20 share one layout
     * and one binder.
     */
    init {
        addItemType(0, R.layout.item_title_layout)
        addItemType(17, R.layout.item_video_info)
        addItemType(18, R.layout.item_video_album_info)
        addItemType(12, R.layout.item_video_layout)
        addItemType(20, R.layout.item_video_layout)
        addItemType(41, R.layout.item_video_lecturer)
        addItemType(19, R.layout.item_about_video)
        addItemType(67, R.layout.item_image_video_layout) //图片广告
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            // This applies only when the manager is a GridLayoutManager, and it replaces any
            // lookup already set. With a span count of 3, three type-19 items share a row and
            // every other type fills a row.
            layoutManager.spanSizeLookup =
                object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        return if (getItemViewType(position) == 19) {
                            1
                        } else {
                            3
                        }
                    }
                }
        }
    }

    private fun setSamVideoAlbumInfoData(holder: BaseViewHolder, item: MultiItemEntity) {
        val albumEntry = item as VideoAlbumEntry
        val container = holder.getView<View>(R.id.cl_container)
        val marginR20 = getResDimenPx(R.dimen.dp_20)
        val marginR10 = getResDimenPx(R.dimen.dp_10)
        // positionType picks the horizontal padding. 0 gives dp_20 on the left and none on the
        // right, 1 gives dp_10 on both sides, and 2 gives none on the left and dp_20 on the right.
        // Each gets dp_10 top and bottom. Any other value leaves whatever padding the recycled
        // view already had.
        when (albumEntry.positionType) {
            0 -> container.setPadding(marginR20, marginR10, 0, marginR10)
            1 -> container.setPadding(marginR10, marginR10, marginR10, marginR10)
            2 -> container.setPadding(0, marginR10, marginR20, marginR10)
            else -> {
            }
        }
        // Type 1 albums show the paid tip and, further down, hide the view count; other types do
        // the reverse. Both branches set visibility, so a recycled holder does not keep the last
        // item's state.
        if (1 == albumEntry.type) {
            holder.setGone(R.id.tv_paid_tip, false)
        } else {
            holder.setGone(R.id.tv_paid_tip, true)
        }
        GlideImageLoader.loadImage(
            mContext,
            albumEntry.albumPic,
            holder.getView(R.id.iv_album_cover),
            R.drawable.img_loading_album
        )
        holder.setText(R.id.tv_album_title, albumEntry.albumName)
        if (albumEntry.type == 1) {
            holder.setGone(R.id.tv_album_views, true)
        } else {
            holder.setGone(R.id.tv_album_views, false)
            holder.setText(R.id.tv_album_views, albumEntry.viewNum.parseCountNumber())
        }
    }

    private fun setVideoAlbumInfoData(holder: BaseViewHolder, item: MultiItemEntity) {
        val albumEntry = item as VideoAlbumEntry
        // The text colour is reset to white, and each branch sets both text and background, so
        // recycled holders show only the current subscription state.
        val subscribeView = holder.getView<TextView>(R.id.tv_subscription)
        subscribeView.setTextColor(getResColor(R.color.color_white))
        // Subscribed albums get the disabled-style background and the cancel text. Otherwise type
        // 0 shows the free-subscribe text and any other type shows the paid-subscribe text.
        if (albumEntry.subscriber) {
            subscribeView.setBackgroundResource(R.drawable.selector_app_common_unable)
            subscribeView.text = mContext.resources.getString(R.string.text_free_cancel_sub)
        } else {
            if (albumEntry.type == 0) {
                subscribeView.text = mContext.resources.getString(R.string.text_free_sub)
            } else {
                subscribeView.text = mContext.resources.getString(R.string.text_subscript)
            }
            subscribeView.setBackgroundResource(R.drawable.selector_app_common)
        }
        GlideImageLoader.loadImage(
            mContext,
            albumEntry.albumPic,
            holder.getView(R.id.iv_album_cover),
            R.drawable.img_loading_album
        )
        holder.setText(R.id.tv_album_title, albumEntry.albumName)
        val tvAlbumTitle = holder.getView<TextView>(R.id.tv_album_title)
        val layoutParam =
            tvAlbumTitle.layoutParams as ConstraintLayout.LayoutParams
        // For type 1 the subscriber count is hidden and the title's bottom is constrained to that
        // view's top. Other types clear that constraint and show the count with the 人订阅 suffix.
        if (albumEntry.type == 1) {
            holder.setGone(R.id.tv_subscription_views, true)
            layoutParam.bottomToTop = R.id.tv_subscription_views
        } else {
            layoutParam.bottomToTop = ConstraintLayout.LayoutParams.UNSET
            holder.setGone(R.id.tv_subscription_views, false)
            holder.setText(
                R.id.tv_subscription_views,
                albumEntry.subNum.parseCountNumber() + "人订阅")
        }
        // Reassigning layoutParams makes the view request a new layout, so the changed constraint
        // takes effect.
        tvAlbumTitle.layoutParams = layoutParam
    }

    /**
     * 视频信息
     */
    private fun setVideoInfoData(holder: BaseViewHolder, item: MultiItemEntity) {
        val videoInfo = item as VideoInfoEntry
        val tvPraise = holder.getView<TextView>(R.id.tv_praise)
        tvPraise.text = videoInfo.vote.parseCountNumber()
        if (videoInfo.like) {
            tvPraise.setDrawablesWithIntrinsicBounds(R.drawable.icon_video_detail_praised)
            tvPraise.setTextColor(getResColor(R.color.common_select_red))
        } else {
            tvPraise.setDrawablesWithIntrinsicBounds(R.drawable.icon_video_detail_praise)
            tvPraise.setTextColor(getResColor(R.color.color_BBBBBB))
        }
        val ivCollect = holder.getView<ImageView>(R.id.iv_collect)
        ivCollect.setImageResource(
            if (videoInfo.collection) R.drawable.icon_video_collected else R.drawable.icon_video_collection
        )
        holder.setText(
            R.id.tv_video_title,
            ConvertUtils.toDBC(videoInfo.videoTitle)
        )
        holder.setText(
            R.id.tv_release_time,
            DateFormatUtils.second2TimeDesc(videoInfo.shelfTime)
        )
        // Models 1 and 2 hide the view count. Every other model shows it, formatted by
        // parseCountNumber.
        if (videoInfo.model == 1 || videoInfo.model == 2){
            holder.setGone(R.id.tv_views, true)
        }else{
            holder.setGone(R.id.tv_views, false)
            holder.setText(R.id.tv_views, videoInfo.view.parseCountNumber())
        }
        // A null or empty remark shows a fixed placeholder instead of a blank introduction.
        if (videoInfo.videoRemark.isNullOrEmpty())
            holder.setText(R.id.tv_video_introduction, "暂无简介")
        else
            holder.setText(R.id.tv_video_introduction, videoInfo.videoRemark)

        // The lecturer avatar and name are shown only when info is present; without it both views
        // are hidden.
        if (videoInfo.info != null) {
            holder.setGone(R.id.iv_lecturer_face, false)
            holder.setGone(R.id.tv_lecturer_name, false)
            GlideImageLoader.loadImage(mContext, videoInfo.info!!.avatar, holder.getView(R.id.iv_lecturer_face),
                R.drawable.img_loading_header)
            holder.setText(R.id.tv_lecturer_name, videoInfo.info!!.name)
        } else {
            holder.setGone(R.id.iv_lecturer_face, true)
            holder.setGone(R.id.tv_lecturer_name, true)
        }
        // The enter-room label appears only for a positive inRoom; zero or a negative value hides
        // it.
        if (videoInfo.inRoom > 0){
            holder.setGone(R.id.tv_enter_room, false)
        }else{
            holder.setGone(R.id.tv_enter_room, true)
        }
    }

    fun setIsSub(newState: Boolean) {
        isSub = newState
    }

    /**
     * Dispatches on the registered view type. If an item's class does not match its view type, the
     * cast in that binder throws; an unregistered type binds nothing.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            0 -> setTitleData(holder, item)
            17 -> setVideoInfoData(holder, item)
            18 -> setVideoAlbumInfoData(holder, item)
            19 -> setSamVideoAlbumInfoData(holder, item)
            12, 20 -> setVideoListData(mContext, holder, item, null, isSub)
            41 -> setLecturerData(mContext, holder, item)
            67 -> { //图片广告
                // If the item is not a VideoAdEntry or its adConfig is null, the image load is
                // skipped.
                val info = (item as? VideoAdEntry)?.adConfig
                info?.let {
                    GlideImageLoader.loadImage(mContext, it.showpic,
                        holder.getView(R.id.iv_avatar), R.drawable.img_loading_live)
                }
            }
        }
    }
}
