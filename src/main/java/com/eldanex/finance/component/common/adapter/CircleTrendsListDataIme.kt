/*
 * Binds one circle-feed post into a reused list row held by a BaseViewHolder.
 * setCircleTrendsListData casts the item to CircleTrendsEntry and fills the row from top to
 * bottom. It sets the header name and avatar, the collapsible body text and one attached link card
 * chosen by dynamicUrlType. It then sets the first comment with an optional reply, the counters
 * and like state, up to two pictures, the user label and type badge, and the private-chat button.
 * The private helpers fill the link card's views and build the colored name-plus-text spans for
 * comments; every block sets both its shown and hidden state because a recycled holder still
 * carries the previous post's views.
 */
package com.eldanex.finance.component.common.adapter

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView

import com.eldanex.lib_base.emoji.impl.EmojiUtils

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.circle.entry.CircleTrendsEntry
import com.eldanex.finance.component.circle.entry.trends.CircleLinkAudioAlbumEntry
import com.eldanex.finance.component.circle.entry.trends.CircleLinkAudioEntry
import com.eldanex.finance.component.circle.entry.trends.CircleLinkLiveEntry
import com.eldanex.finance.component.circle.entry.trends.CircleLinkVideoAlbumEntry
import com.eldanex.finance.component.circle.entry.trends.CircleLinkVideoEntry
import com.eldanex.finance.component.circle.info.comment.CircleCommentEntry
import com.eldanex.finance.utils.GsonUtil
import com.eldanex.finance.utils.GsonListUtil
import com.eldanex.module_common.utils.extension.parseCountNumber
import com.eldanex.module_common.utils.extension.parseMillis2TimeDuration
import com.eldanex.module_common.utils.extension.RegexUtil
import com.eldanex.module_common.utils.extension.ViewUtil
import com.eldanex.module_common.utils.extension.getResColor
import com.eldanex.module_common.utils.extension.getResDimenPx
import com.eldanex.module_common.utils.extension.getScreenWidth
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.widget.expand.ExpandableTextView

/**
 * Implemented by list adapters so that several adapters can share the same row binding; every
 * method has a default body, so implementers only need to call it.
 */
interface CircleTrendsListDataIme {
    /**
     * The item must be a CircleTrendsEntry, because the `as` cast throws ClassCastException for
     * any other MultiItemEntity. Every view id used here must exist in the layout the holder was
     * inflated from.
     */
    fun setCircleTrendsListData(
        context: Context,
        holder: BaseViewHolder,
        item: MultiItemEntity,
        hasTitle: Boolean = true
    ) {
        val circleTrendsEntry = item as CircleTrendsEntry
        // The prefix is three characters followed by a space. The span from index 0 to 3 therefore
        // greys out just that prefix and leaves the share title in the view's own color.
        val nameStr = "发布于 ${circleTrendsEntry.shareTitle}"
        val content = SpannableString(nameStr)
        val color = getResColor(R.color.color_888888)
        val span = ForegroundColorSpan(color)
        content.setSpan(span, 0, 3, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        holder.setText(R.id.tv_circle_name, content)
        holder.setVisible(R.id.tv_circle_name,true)
        GlideImageLoader.loadImage(context,circleTrendsEntry.publicUserHeadImage,holder.getView(R.id.iv_avatar))
        holder.setText(R.id.tv_lecturer_name, circleTrendsEntry.publicUserName)
        val textView = holder.getView<ExpandableTextView>(R.id.tv_content)
        textView.maxLines = 3
        // The view is given its width up front (screen width minus dp_40) so it can work out where
        // the third line ends and whether to offer expansion, without waiting for layout.
        textView.initWidth(getScreenWidth() - getResDimenPx(R.dimen.dp_40))
        textView.setHasAnimation(true)
        textView.setCloseInNewLine(true)
        val dynamicContentText = circleTrendsEntry.dynamicContentText
        // Null or empty text removes the body. Otherwise the text goes through
        // RegexUtil.replaceBlank and is set as the full, uncollapsed original.
        if (dynamicContentText.isNullOrEmpty()){
            ViewUtil.gone(textView)
        }else{
            textView.setOriginalText(RegexUtil.replaceBlank(circleTrendsEntry.dynamicContentText))
            ViewUtil.visible(textView)
        }
        // dynamicUrlType picks the single link card shown inside fl_container: 1 is live, 2 is
        // video album, 3 is video, 4 is audio album and 5 is audio. Types 2 and 4 share the
        // link_album views. When dynamicUrlData comes back from GsonUtil as null, the container is
        // hidden again. Any other type hides the container outright.
        if (circleTrendsEntry.dynamicUrlType == 1) {
            holder.setGone(R.id.fl_container, false)
            holder.setGone(R.id.link_live, false)
            holder.setGone(R.id.link_album, true)
            holder.setGone(R.id.link_video, true)
            holder.setGone(R.id.link_audio, true)
            val linkLiveEntry = GsonUtil.fromJson<CircleLinkLiveEntry>(circleTrendsEntry.dynamicUrlData, CircleLinkLiveEntry::class.java)
            if (linkLiveEntry == null) {
                holder.setGone(R.id.fl_container, true)
            }else{
                setLinkLive(context, holder, linkLiveEntry)
            }
        } else if (circleTrendsEntry.dynamicUrlType == 2) {
            holder.setGone(R.id.fl_container, false)
            holder.setGone(R.id.link_album, false)
            holder.setGone(R.id.link_live, true)
            holder.setGone(R.id.link_video, true)
            holder.setGone(R.id.link_audio, true)
            val videoAlbumEntry = GsonUtil.fromJson<CircleLinkVideoAlbumEntry>(circleTrendsEntry.dynamicUrlData, CircleLinkVideoAlbumEntry::class.java)
            if (videoAlbumEntry != null) {
                setLinkVideoAlbum(context, holder, videoAlbumEntry)
            }else{
                holder.setGone(R.id.fl_container, true)
            }
        } else if (circleTrendsEntry.dynamicUrlType == 3) {
            holder.setGone(R.id.fl_container, false)
            holder.setGone(R.id.link_album, true)
            holder.setGone(R.id.link_live, true)
            holder.setGone(R.id.link_video, false)
            holder.setGone(R.id.link_audio, true)
            val linkVideoEntry = GsonUtil.fromJson<CircleLinkVideoEntry>(circleTrendsEntry.dynamicUrlData, CircleLinkVideoEntry::class.java)
            if (linkVideoEntry != null) {
                setLinkVideo(context, holder, linkVideoEntry)
            }else{
                holder.setGone(R.id.fl_container, true)
            }
        } else if (circleTrendsEntry.dynamicUrlType == 4) {
            holder.setGone(R.id.fl_container, false)
            holder.setGone(R.id.link_album, false)
            holder.setGone(R.id.link_live, true)
            holder.setGone(R.id.link_video, true)
            holder.setGone(R.id.link_audio, true)
            val audioAlbumEntry = GsonUtil.fromJson<CircleLinkAudioAlbumEntry>(circleTrendsEntry.dynamicUrlData, CircleLinkAudioAlbumEntry::class.java)
            if (audioAlbumEntry != null) {
                setLinkAudioAlbum(context, holder, audioAlbumEntry)
            }else{
                holder.setGone(R.id.fl_container, true)
            }
        }else if (circleTrendsEntry.dynamicUrlType == 5) {
            holder.setGone(R.id.fl_container, false)
            holder.setGone(R.id.link_album, true)
            holder.setGone(R.id.link_live, true)
            holder.setGone(R.id.link_video, true)
            holder.setGone(R.id.link_audio, false)
            val audioEntry = GsonUtil.fromJson<CircleLinkAudioEntry>(circleTrendsEntry.dynamicUrlData, CircleLinkAudioEntry::class.java)
            if (audioEntry != null) {
                setLinkAudio(context, holder, audioEntry)
            }else{
                holder.setGone(R.id.fl_container, true)
            }
        } else {
            holder.setGone(R.id.fl_container, true)
        }

        // Only the first entry of commentList is displayed. The non-empty check is what makes the
        // index-0 access below valid.
        if (circleTrendsEntry.commentList.isNotNullOrEmpty()) {
            holder.setGone(R.id.cl_user_comment, false)
            val circleCommentEntry: CircleCommentEntry = circleTrendsEntry.commentList!![0]
            val tvFansComment = holder.getView<TextView>(R.id.tv_fans_comment)
            // The comment is rendered as "name:  content", with the name and colon colored by
            // getCircleSpan. The result then goes through EmojiUtils.replaceEmoji together with
            // the target view.
            tvFansComment.text = EmojiUtils.replaceEmoji(
                context,
                tvFansComment,
                getCircleSpan(
                    circleCommentEntry.commentUserName + ":  ",
                    circleCommentEntry.commentContent
                )
            )
            // The lecturer reply and its divider line are shown together only when the comment has
            // reply content, and are hidden together otherwise.
            if (circleCommentEntry.commentAnswerContent.isNotNullOrEmpty()) {
                holder.setGone(R.id.tv_lecturer_replay, false)
                holder.setGone(R.id.line, false)
                val tvLecturerReply = holder.getView<TextView>(R.id.tv_lecturer_replay)
                tvLecturerReply.text = EmojiUtils.replaceEmoji(
                    context,
                    tvLecturerReply,
                    getCircleSpan(
                        circleCommentEntry.commentAnswerUserName + ":  ",
                        circleCommentEntry.commentAnswerContent
                    )
                )
            } else {
                holder.setGone(R.id.tv_lecturer_replay, true)
                holder.setGone(R.id.line, true)
            }
        } else {
            holder.setGone(R.id.cl_user_comment, true)
        }

        holder.setText(R.id.tv_circle_time, circleTrendsEntry.showTime)
        // Each of the three counters shows its parseCountNumber text only when it is above zero.
        // Zero or a negative value writes a single space instead.
        if (circleTrendsEntry.dynamicRelayNum > 0) {
            holder.setText(R.id.tv_share, circleTrendsEntry.dynamicRelayNum.parseCountNumber())
        }else{
            holder.setText(R.id.tv_share," ")
        }

        if (circleTrendsEntry.dynamicCommentNum > 0) {
            holder.setText(R.id.tv_comment, circleTrendsEntry.dynamicCommentNum.parseCountNumber())
        } else {
            holder.setText(R.id.tv_comment, " ")
        }

        if (circleTrendsEntry.dynamicGoodNum > 0) {
            holder.setText(R.id.tv_prise, circleTrendsEntry.dynamicGoodNum.parseCountNumber())
        } else {
            holder.setText(R.id.tv_prise, " ")
        }

        // haveLike equal to 1 switches the icon and count text to the liked drawable and red
        // color. Any other value restores the unliked icon and grey, which is needed because the
        // holder may be recycled from a liked post.
        if (circleTrendsEntry.haveLike == 1) {
            holder.setImageResource(R.id.iv_prise, R.drawable.icon_circle_prised)
            holder.setTextColor(R.id.tv_prise,getResColor(R.color.common_select_red))
        } else {
            holder.setImageResource(R.id.iv_prise, R.drawable.icon_circle_prise)
            holder.setTextColor(R.id.tv_prise,getResColor(R.color.color_BBBBBB))
        }

        // dynamicPicUrls is a JSON array of URL strings, but the row has only two image slots. One
        // picture fills the first slot and hides the second; two or more fill both, and any beyond
        // the second are not shown. An empty raw string or a null or empty list hides the whole
        // image container.
        val pictures = GsonListUtil.jsonToList(circleTrendsEntry.dynamicPicUrls,String::class.java)
        if (circleTrendsEntry.dynamicPicUrls.isNotNullOrEmpty() && pictures.isNotNullOrEmpty()){
            holder.setGone(R.id.ll_img_container,false)
            if (pictures!!.size == 1){
                holder.setVisible(R.id.img_view_point_01,true)
                holder.setVisible(R.id.img_view_point_02,false)
                val viewPoint01 = holder.getView<ImageView>(R.id.img_view_point_01)
                GlideImageLoader.loadImage(context,pictures[0],viewPoint01,R.drawable.ico_recommedroom_loading)
            }else if (pictures.size >= 2){
                holder.setVisible(R.id.img_view_point_01,true)
                holder.setVisible(R.id.img_view_point_02,true)
                val viewPoint01 = holder.getView<ImageView>(R.id.img_view_point_01)
                val viewPoint02 = holder.getView<ImageView>(R.id.img_view_point_02)
                GlideImageLoader.loadImage(context,pictures[0],viewPoint01,R.drawable.ico_recommedroom_loading)
                GlideImageLoader.loadImage(context,pictures[1],viewPoint02,R.drawable.ico_recommedroom_loading)
            }
        }else{
            holder.setGone(R.id.ll_img_container,true)
        }

        // The title label appears only when publicUserTitle is non-empty.
        if (circleTrendsEntry.publicUserTitle.isNotNullOrEmpty()){
            holder.setGone(R.id.tv_label,false)
            holder.setText(R.id.tv_label,circleTrendsEntry.publicUserTitle)
        }else{
            holder.setGone(R.id.tv_label,true)
        }
        // Only types 1, 2 and 4 show the badge, each with its own fixed text. Every other value, 3
        // included, removes the badge.
        when(circleTrendsEntry.publicUserType){
            2 -> {
                holder.setVisible(R.id.tv_user_type,true)
                holder.setText(R.id.tv_user_type,"助理")
            }
            1 -> {
                holder.setVisible(R.id.tv_user_type,true)
                holder.setText(R.id.tv_user_type,"牛人")
            }
            //圈主
            4 -> {
                holder.setVisible(R.id.tv_user_type,true)
                holder.setText(R.id.tv_user_type,"圈主")
            }
            else -> {
                holder.setGone(R.id.tv_user_type,true)
            }
        }

        // The private-chat button is shown only when onLine is 1.
        if (circleTrendsEntry.onLine == 1){
            holder.setVisible(R.id.fl_private_chat,true)
        }else{
            holder.setGone(R.id.fl_private_chat,true)
        }
    }

    /**
     * Builds source followed by content, with a black span over all of source except its last
     * character. For example, with source "Tom:  " (length 6) the span covers indexes 0 to 5, so
     * "Tom: " is colored and the final space is not. In the calls above, source comes from string
     * concatenation and so is never null; only a null content returns the empty builder.
     */
    private fun getCircleSpan(source: String?, content: String?): SpannableStringBuilder {
        return if (source != null && content != null) {
            val stringBuilder = SpannableStringBuilder(source)
            stringBuilder.setSpan(
                ForegroundColorSpan(Color.parseColor("#ff000000")),
                0,
                source.length - 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            stringBuilder.append(content)
            stringBuilder
        } else {
            SpannableStringBuilder("")
        }
    }

    /**
     * Fills the audio card with the cover (using the video placeholder), the duration formatted
     * from timeSize, the title and the lecturer name. The view-count field is always hidden for
     * audio.
     */
    private fun setLinkAudio(context: Context, helper: BaseViewHolder, linkAudio: CircleLinkAudioEntry){
        GlideImageLoader.loadImage(context, linkAudio.pic, helper.getView(R.id.iv_audio_cover), R.drawable.img_loading_video)
        helper.setText(R.id.tv_times, linkAudio.timeSize.parseMillis2TimeDuration())
        helper.setText(R.id.tv_audio_title, linkAudio.title)
        helper.setGone(R.id.tv_views, true)
        helper.setText(R.id.tv_author, linkAudio.lecturerName)
    }

    /**
     * Audio albums and video albums share the album card's view ids, so this helper and
     * setLinkVideoAlbum write the same three views from differently named fields.
     */
    private fun setLinkAudioAlbum(context: Context, helper: BaseViewHolder, audioAlbum: CircleLinkAudioAlbumEntry) {
        GlideImageLoader.loadImage(context, audioAlbum.pic, helper.getView(R.id.iv_album_avatar), R.drawable.img_loading_album)
        helper.setText(R.id.tv_album_title, audioAlbum.title)
        helper.setText(R.id.tv_album_info, audioAlbum.referral)
    }

    /**
     * The live card's image comes from roomBbsUrl, and its two text lines are the room title and
     * name.
     */
    private fun setLinkLive(context: Context, helper: BaseViewHolder, linkLive: CircleLinkLiveEntry) {
        GlideImageLoader.loadImage(context, linkLive.roomBbsUrl, helper.getView(R.id.iv_live_avatar), R.drawable.img_loading_live)
        helper.setText(R.id.tv_live_title, linkLive.roomTitle)
        helper.setText(R.id.tv_live_info, linkLive.name)
    }

    /**
     * For a linked video, only the cover and the formatted duration are set.
     */
    private fun setLinkVideo(context: Context, helper: BaseViewHolder, linkVideo: CircleLinkVideoEntry) {
        GlideImageLoader.loadImage(context, linkVideo.videoPic, helper.getView(R.id.iv_video_cover), R.drawable.img_loading_video)
        helper.setText(R.id.tv_video_time, linkVideo.videoTime.parseMillis2TimeDuration())
    }

    private fun setLinkVideoAlbum(context: Context, helper: BaseViewHolder, videoAlbum: CircleLinkVideoAlbumEntry) {
        GlideImageLoader.loadImage(context, videoAlbum.albumPic, helper.getView(R.id.iv_album_avatar), R.drawable.img_loading_album)
        helper.setText(R.id.tv_album_title, videoAlbum.albumName)
        helper.setText(R.id.tv_album_info, videoAlbum.albumDesc)
    }
}
