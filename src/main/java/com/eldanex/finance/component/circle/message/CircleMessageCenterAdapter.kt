/*
 * Binds a message-center list of circle notifications to a RecyclerView through the quick-adapter
 * library, with load-more support. `convert` sends each row by view type (71, 72, 73) to a binder.
 * Each binder casts the item to `CircleMessageEntry`, formats a time with `DateFormatUtils` and
 * builds a "name:  content" line with `getCircleSpan` and `EmojiUtils`. Rows of type 71 also show
 * reply and state labels and one of four link cards inside `fl_container`. The card is chosen by
 * `dynamicUrlType`, parsed from the JSON in `dynamicUrlData` by `GsonUtil`, and filled by the
 * matching `setLink*` helper.
 */
package com.eldanex.finance.component.circle.message

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.eldanex.lib_base.emoji.impl.EmojiUtils

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.circle.entry.trends.CircleLinkAudioAlbumEntry
import com.eldanex.finance.component.circle.entry.trends.CircleLinkAudioEntry
import com.eldanex.finance.component.circle.entry.trends.CircleLinkLiveEntry
import com.eldanex.finance.component.circle.entry.trends.CircleLinkVideoAlbumEntry
import com.eldanex.finance.component.circle.entry.trends.CircleLinkVideoEntry
import com.eldanex.finance.utils.GsonUtil
import com.eldanex.module_common.utils.extension.DateFormatUtils
import com.eldanex.module_common.utils.extension.parseMillis2TimeDuration
import com.eldanex.module_common.utils.extension.getResColor
import com.eldanex.lib_widget.RatioFrameLayout

/**
 * `mContext` is kept for Glide image loads and emoji replacement; implementing `LoadMoreModule`
 * lets the library attach its load-more footer to this adapter.
 */
class CircleMessageCenterAdapter(private val mContext: Context) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(),
    LoadMoreModule {

    /**
     * Maps view types to layouts; type -1 gets the empty layout, and `convert` has no branch for
     * it, so that row is inflated and left as the layout defines it.
     */
    init {
        addItemType(-1, R.layout.item_empty_layout)
        addItemType(
            71,
            R.layout.item_circle_fans_comment
        )
        addItemType(72, R.layout.item_circle_move_selected)
        addItemType(
            73,
            R.layout.item_circle_author_replay
        )
    }

    /**
     * Types other than 71–73 bind nothing; each binder casts with `as`, so an item of another
     * class carrying one of these types throws ClassCastException here.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            71 -> {
                setFansCommentDate(holder, item)
            }
            72 -> {
                setMoveData(holder, item)
            }
            73 -> {
                setReplayData(holder, item)
            }
        }
    }

    /**
     * Returns the source text followed by the content, with the source colored opaque black; if
     * either argument is null the whole line is an empty builder.
     */
    private fun getCircleSpan(source: String?, content: String?): SpannableStringBuilder {
        return if (source != null && content != null) {
            val ssb = SpannableStringBuilder(source)
            // The span ends at source.length - 1, so the last character of the prefix is left
            // uncolored: for "Ann:  " (length 6) the span covers indexes 0–4. Callers always pass
            // a prefix of at least three characters, so the end index is never negative.
            ssb.setSpan(
                ForegroundColorSpan(Color.parseColor("#ff000000")),
                0,
                source.length - 1,

                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            ssb.append(content)
            ssb
        } else {
            SpannableStringBuilder("")
        }
    }

    /**
     * Fills a fan-comment row: the comment line, the commented post text, the comment time, a
     * reply label, a state label and an optional link card.
     */
    private fun setFansCommentDate(holder: BaseViewHolder, item: MultiItemEntity) {
        val fansComment = item as CircleMessageEntry
        val tvUserComment = holder.getView<TextView>(R.id.tv_user_comment)
        tvUserComment.text = EmojiUtils.replaceEmoji(
            mContext,
            tvUserComment,
            getCircleSpan(fansComment.commentUserName + ":  ", fansComment.commentContent)
        )
        holder.setText(R.id.tv_circle_content, fansComment.dynamicContentText)
        holder.setText(R.id.tv_time, DateFormatUtils.second2TimeDesc(fansComment.commentTime))
        // The reply label has three outcomes: an answered comment shows the grey "replied" text;
        // otherwise a comment whose state is 2 shows the red reply text; otherwise the label is
        // gone. Every branch sets visibility, so a recycled holder never keeps the previous row's
        // label.
        if (fansComment.isAnswer.toInt() == 1) {
            holder.setGone(R.id.tv_replay, false)
            holder.setTextColor(R.id.tv_replay, getResColor(R.color.color_888888))
            holder.setText(R.id.tv_replay, R.string.text_have_replay)
        } else {
            if (fansComment.commentState.toInt() == 2) {
                holder.setGone(R.id.tv_replay, false)
                holder.setTextColor(R.id.tv_replay, getResColor(R.color.common_select_red))
                holder.setText(R.id.tv_replay, R.string.text_replay)
            } else {
                holder.setGone(R.id.tv_replay, true)
            }
        }
        // The state label maps 2 to "selected" in red and 0 to "deleted" in grey; every other
        // value shows the red "move selected" text.
        if (fansComment.commentState.toInt() == 2) {
            holder.setText(R.id.tv_move_selected, R.string.text_comment_selected)
            holder.setTextColor(R.id.tv_move_selected, getResColor(R.color.common_select_red))
        } else if (fansComment.commentState.toInt() == 0) {
            holder.setText(R.id.tv_move_selected, R.string.text_have_delete)
            holder.setTextColor(R.id.tv_move_selected, getResColor(R.color.color_888888))
        } else {
            holder.setTextColor(R.id.tv_move_selected, getResColor(R.color.common_select_red))
            holder.setText(R.id.tv_move_selected, R.string.text_move_selected)
        }
        // Types 1–5 each show `fl_container` with one card and hide the other three, and every
        // other value hides the whole container. Each chosen card gets zero side margins so it
        // spans the container. If parsing returns null, the card stays visible but its views are
        // not rewritten.
        if (fansComment.dynamicUrlType.toInt() == 1) {
            holder.setGone(R.id.fl_container, false)
            // The cast to `FrameLayout.LayoutParams` depends on the card being a direct child of a
            // FrameLayout in the layout; any other parent throws ClassCastException.
            val view: ConstraintLayout = holder.getView(R.id.circle_link_live)
            val param = view.layoutParams as FrameLayout.LayoutParams
            param.leftMargin = 0
            param.rightMargin = 0
            view.layoutParams = param
            holder.setGone(R.id.circle_link_live, false)
            holder.setGone(R.id.circle_link_album, true)
            holder.setGone(R.id.circle_link_video, true)
            holder.setGone(R.id.circle_link_audio, true)
            val linkLive = GsonUtil.fromJson<CircleLinkLiveEntry>(fansComment.dynamicUrlData, CircleLinkLiveEntry::class.java)
            if (linkLive != null) {
                setLinkLive(holder, linkLive)
            }
        } else if (fansComment.dynamicUrlType.toInt() == 2) {
            holder.setGone(R.id.fl_container, false)
            val view: ConstraintLayout = holder.getView(R.id.circle_link_album)
            val param = view.layoutParams as FrameLayout.LayoutParams
            param.leftMargin = 0
            param.rightMargin = 0
            view.layoutParams = param
            holder.setGone(R.id.circle_link_album, false)
            holder.setGone(R.id.circle_link_live, true)
            holder.setGone(R.id.circle_link_video, true)
            holder.setGone(R.id.circle_link_audio, true)
            val linkAlbum = GsonUtil.fromJson<CircleLinkVideoAlbumEntry>(fansComment.dynamicUrlData, CircleLinkVideoAlbumEntry::class.java)
            if (linkAlbum != null) {
                setLinkVideoAlbum(holder, linkAlbum)
            }
        } else if (fansComment.dynamicUrlType.toInt() == 3) {
            holder.setGone(R.id.fl_container, false)
            holder.setGone(R.id.circle_link_album, true)
            holder.setGone(R.id.circle_link_live, true)
            holder.setGone(R.id.circle_link_video, false)
            val view: RatioFrameLayout = holder.getView(R.id.circle_link_video)
            val param = view.layoutParams as FrameLayout.LayoutParams
            param.leftMargin = 0
            param.rightMargin = 0
            view.layoutParams = param
            holder.setGone(R.id.circle_link_audio, true)
            val linkVideo = GsonUtil.fromJson<CircleLinkVideoEntry>(fansComment.dynamicUrlData, CircleLinkVideoEntry::class.java)
            if (linkVideo != null) {
                setLinkVideo(holder, linkVideo)
            }
        } else if (fansComment.dynamicUrlType.toInt() == 4) {
            holder.setGone(R.id.fl_container, false)
            holder.setGone(R.id.circle_link_album, false)
            val view: ConstraintLayout = holder.getView(R.id.circle_link_album)
            val param = view.layoutParams as FrameLayout.LayoutParams
            param.leftMargin = 0
            param.rightMargin = 0
            view.layoutParams = param
            holder.setGone(R.id.circle_link_live, true)
            holder.setGone(R.id.circle_link_video, true)
            holder.setGone(R.id.circle_link_audio, true)
            val linkAudioAlbum = GsonUtil.fromJson<CircleLinkAudioAlbumEntry>(fansComment.dynamicUrlData, CircleLinkAudioAlbumEntry::class.java)
            if (linkAudioAlbum != null) {
                setLinkAudioAlbum(holder, linkAudioAlbum)
            }
        } else if (fansComment.dynamicUrlType.toInt() == 5) {
            holder.setGone(R.id.fl_container, false)
            holder.setGone(R.id.circle_link_album, true)
            holder.setGone(R.id.circle_link_live, true)
            holder.setGone(R.id.circle_link_video, true)
            holder.setGone(R.id.circle_link_audio, false)
            val view: ConstraintLayout = holder.getView(R.id.circle_link_audio)
            val param = view.layoutParams as FrameLayout.LayoutParams
            param.leftMargin = 0
            param.rightMargin = 0
            view.layoutParams = param
            val linkAudio = GsonUtil.fromJson<CircleLinkAudioEntry>(fansComment.dynamicUrlData, CircleLinkAudioEntry::class.java)
            if (linkAudio != null) {
                setLinkAudio(holder, linkAudio)
            }
        } else {
            // Only the container is hidden here; the inner cards keep whatever visibility a
            // previous bind gave them until a typed branch runs again.
            holder.setGone(R.id.fl_container, true)
        }
    }

    /**
     * Loads the audio cover with a video placeholder, formats `timeSize` as a Long through
     * `parseMillis2TimeDuration`, and hides the view-count label.
     */
    private fun setLinkAudio(holder: BaseViewHolder, linkAudio: CircleLinkAudioEntry) {
        GlideImageLoader.loadImage(
            mContext,
            linkAudio.pic,
            holder.getView<ImageView>(R.id.iv_audio_cover),
            R.drawable.img_loading_video
        )
        holder.setText(R.id.tv_times, linkAudio.timeSize.toLong().parseMillis2TimeDuration())
        holder.setText(R.id.tv_audio_title, linkAudio.title)
        holder.setGone(R.id.tv_views, true)
        holder.setText(R.id.tv_author, linkAudio.lecturerName)
    }

    /**
     * Writes into the same album views as `setLinkVideoAlbum`, using `pic`, `title` and `referral`
     * in place of the video album's fields.
     */
    private fun setLinkAudioAlbum(holder: BaseViewHolder, audioAlbum: CircleLinkAudioAlbumEntry) {
        GlideImageLoader.loadImage(
            mContext,
            audioAlbum.pic,
            holder.getView<ImageView>(R.id.iv_album_avatar),
            R.drawable.img_loading_album
        )
        holder.setText(R.id.tv_album_title, audioAlbum.title)
        holder.setText(R.id.tv_album_info, audioAlbum.referral)
    }

    /**
     * Uses `roomBbsUrl` as the card image and shows `roomTitle` and `name` as title and info.
     */
    private fun setLinkLive(holder: BaseViewHolder, linkLive: CircleLinkLiveEntry) {
        GlideImageLoader.loadImage(
            mContext,
            linkLive.roomBbsUrl,
            holder.getView<ImageView>(R.id.iv_live_avatar),
            R.drawable.img_loading_live
        )
        holder.setText(R.id.tv_live_title, linkLive.roomTitle)
        holder.setText(R.id.tv_live_info, linkLive.name)
    }

    /**
     * Sets only the cover and the duration; `videoTime` is converted to Long before formatting.
     */
    private fun setLinkVideo(holder: BaseViewHolder, linkVideo: CircleLinkVideoEntry) {
        GlideImageLoader.loadImage(
            mContext,
            linkVideo.videoPic,
            holder.getView<ImageView>(R.id.iv_video_cover),
            R.drawable.img_loading_video
        )
        holder.setText(R.id.tv_video_time, linkVideo.videoTime.toLong().parseMillis2TimeDuration())
    }

    /**
     * Fills the shared album card from the video-album fields `albumPic`, `albumName` and
     * `albumDesc`.
     */
    private fun setLinkVideoAlbum(holder: BaseViewHolder, videoAlbum: CircleLinkVideoAlbumEntry) {
        GlideImageLoader.loadImage(
            mContext,
            videoAlbum.albumPic,
            holder.getView<ImageView>(R.id.iv_album_avatar),
            R.drawable.img_loading_album
        )
        holder.setText(R.id.tv_album_title, videoAlbum.albumName)
        holder.setText(R.id.tv_album_info, videoAlbum.albumDesc)
    }

    /**
     * Type-72 rows show `showTime` rather than `commentTime`, together with the commenter's line;
     * no labels or link cards are bound.
     */
    private fun setMoveData(holder: BaseViewHolder, item: MultiItemEntity) {
        val moveData = item as CircleMessageEntry
        holder.setText(R.id.tv_time, DateFormatUtils.second2TimeDesc(moveData.showTime))
        val tvUserComment = holder.getView<TextView>(R.id.tv_user_comment)
        tvUserComment.text = EmojiUtils.replaceEmoji(
            mContext,
            tvUserComment,
            getCircleSpan(moveData.commentUserName + ":  ", moveData.commentContent)
        )
    }

    /**
     * Type-73 rows show two name-prefixed lines: the author's reply in `tv_author_replay` and the
     * original comment in `tv_user_comment`, each passed through emoji replacement separately.
     */
    private fun setReplayData(holder: BaseViewHolder, item: MultiItemEntity) {
        val replay = item as CircleMessageEntry
        holder.setText(R.id.tv_time, DateFormatUtils.second2TimeDesc(replay.showTime))
        val tvReplay = holder.getView<TextView>(R.id.tv_author_replay)
        tvReplay.text = EmojiUtils.replaceEmoji(
            mContext,
            tvReplay,
            getCircleSpan(replay.replayUserName + ":  ", replay.replayContent)
        )
        val tvUserComment = holder.getView<TextView>(R.id.tv_user_comment)
        tvUserComment.text = EmojiUtils.replaceEmoji(
            mContext,
            tvUserComment,
            getCircleSpan(replay.commentUserName + ":  ", replay.commentContent)
        )
    }
}
