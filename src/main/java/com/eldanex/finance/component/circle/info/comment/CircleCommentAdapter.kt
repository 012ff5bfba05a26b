/*
 * Binds a mixed list of rows: comments with an optional owner reply, an empty placeholder, section
 * titles, a risk-notice footer, and linked live, album, video and audio cards. The init block maps
 * each numeric view type to a layout. convert switches on the same numbers and hands each row to
 * one binder per type, and that binder casts the item to its concrete entry class. canReplay is
 * shared state that only the comment binder reads.
 */
package com.eldanex.finance.component.circle.info.comment

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.eldanex.lib_base.emoji.impl.EmojiUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.circle.entry.trends.CircleLinkAudioAlbumEntry
import com.eldanex.finance.component.circle.entry.trends.CircleLinkAudioEntry
import com.eldanex.finance.component.circle.entry.trends.CircleLinkLiveEntry
import com.eldanex.finance.component.circle.entry.trends.CircleLinkVideoAlbumEntry
import com.eldanex.finance.component.circle.entry.trends.CircleLinkVideoEntry
import com.eldanex.finance.component.web.WebPageActivity
import com.eldanex.finance.component.web.WebPageConfig
import com.eldanex.finance.viewtype.entry.TitleEntry
import com.eldanex.module_common.utils.extension.SpanHelper
import com.eldanex.module_common.utils.extension.getResColor
import com.eldanex.module_common.utils.extension.getResDimenPx
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.parseCountNumber
import com.eldanex.module_common.utils.extension.parseMillis2TimeDuration
import com.eldanex.module_common.utils.extension.setDrawablesWithIntrinsicBounds

/**
 * Starts with no data list, so rows are supplied later through the base adapter. LoadMoreModule
 * adds the library's load-more support to this list.
 */
class CircleCommentAdapter(private val mContext: Context) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(null), LoadMoreModule {

    /**
     * Decides whether the reply button shows on comments that have no answer yet. Answered
     * comments always hide that button, whatever this flag holds.
     */
    private var canReplay: Boolean = false

    /**
     * Only stores the flag and does not refresh, so rows already on screen keep their old reply
     * button until they are bound again.
     */
    fun setCanReplay(newState: Boolean) {
        canReplay = newState
    }

    /**
     * Returns an empty builder when either part is null; otherwise it returns source followed by
     * content, with source painted black. The span ends one character before source ends. For the
     * caller's "abc:  " (six characters) it covers indexes 0 to 4, leaving out only the final
     * space.
     */
    private fun getCircleSpan(source: String?, content: String?): SpannableStringBuilder {
        return if (source == null || content == null) {
            SpannableStringBuilder("")
        } else {
            val builder = SpannableStringBuilder(source)
            builder.setSpan(
                ForegroundColorSpan(Color.parseColor("#ff000000")),
                0,
                source.length - 1,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            builder.append(content)
            builder
        }
    }

    /**
     * Each number here must match a branch in convert and the itemType the entry reports. Types 78
     * and 79 share one album layout, which is why their two binders write the same view ids.
     */
    init {
        addItemType(75, R.layout.item_comment_layout)
        addItemType(74, R.layout.item_circle_empty)
        addItemType(0, R.layout.item_title_layout_top20)
        addItemType(
            76,
            R.layout.item_circle_bottom
        )
        addItemType(
            77,
            R.layout.item_circle_app_line_live
        )
        addItemType(
            79,
            R.layout.item_circle_app_line_album
        )
        addItemType(
            78,
            R.layout.item_circle_app_line_album
        )
        addItemType(80, R.layout.item_circle_app_line_video)
        addItemType(81, R.layout.item_circle_app_line_audio)
    }

    /**
     * Offsets 20 to 26 cover the six-character bracketed title at the end of the 26-character
     * text. That part is made clickable to open the notice page and tinted in the link colour.
     * Changing the text means updating both ranges.
     */
    private fun setAgreementData(helper: BaseViewHolder) {
        val tvAgreement: TextView = helper.getView(R.id.tv_agreement)
        val agreementStr = "圈子动态仅供学习交流，据此投资风险自负！《风险提示》"
        SpanHelper
            .build(tvAgreement, agreementStr)
            .setClickable(20, 26, false, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) { _, _ ->
                WebPageActivity.startActivity(mContext, WebPageConfig("https://www.app.example/sub/mztk.html"))
            }
            .setFgColor(getResColor(R.color.blue_link_text), 20, 26, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            .create()
    }

    /**
     * Requires a CircleCommentEntry; any other item type throws on the cast. Each view's
     * visibility is set on both branches because holders are recycled. A branch that skipped one
     * would leave the previous row's state showing.
     */
    private fun setCircleCommentData(helper: BaseViewHolder, item: MultiItemEntity) {
        val data = item as CircleCommentEntry
        helper.getView<ImageView>(R.id.iv_user_icon).run {
            GlideImageLoader.loadImage(mContext, data.commentUserHeader, this)
        }
        helper.setText(R.id.tv_user_name, data.commentUserName)
        val tvUserComment: TextView = helper.getView(R.id.tv_user_comment)
        tvUserComment.text = EmojiUtils.replaceEmoji(mContext, tvUserComment, data.commentContent)
        // A count of zero or less shows a single space instead of a number.
        if (data.commentGoodNum > 0) {
            helper.setText(R.id.tv_user_comment_prise, data.commentGoodNum.parseCountNumber())
        } else {
            helper.setText(R.id.tv_user_comment_prise, " ")
        }
        helper.setText(R.id.tv_user_comment_time, data.commentTime)
        val tvUserCommentPrise: TextView = helper.getView(R.id.tv_user_comment_prise)
        // Only the value 1 counts as liked; any other value gets the plain icon and grey text.
        if (data.haveLike == 1) {
            tvUserCommentPrise.setDrawablesWithIntrinsicBounds(R.drawable.icon_circle_prised)
            tvUserCommentPrise.setTextColor(getResColor(R.color.common_select_red))
        } else {
            tvUserCommentPrise.setDrawablesWithIntrinsicBounds(R.drawable.icon_circle_prise)
            tvUserCommentPrise.setTextColor(getResColor(R.color.color_BBBBBB))
        }
        //  根据是否是圈主回复来判断，内层父布局的显示 和隐藏
        if (data.commentAnswerContent.isNotNullOrEmpty() && data.commentAnswerUserName.isNotNullOrEmpty()) {
            helper.setGone(R.id.cl_container, false)
            // An answered comment never offers the reply button, whatever canReplay says.
            helper.setGone(R.id.tv_to_reply, true)
            val replay: TextView = helper.getView(R.id.tv_lecturer_replay)
            replay.text =
                EmojiUtils.replaceEmoji(
                    mContext,
                    replay,
                    getCircleSpan(data.commentAnswerUserName + ":  ", data.commentAnswerContent)
                )
            helper.setText(R.id.tv_lecturer_replay_time, data.answerTime)
            // 展示删除按钮的话就展示，隐藏的话就隐藏
            if (data.commentAnswerUserId == UserSateManager.userLongID) {
                helper.setGone(R.id.tv_user_replay_delete, false)
            } else {
                helper.setGone(R.id.tv_user_replay_delete, true)
            }
            if (data.answerGoodNum > 0) {
                helper.setText(R.id.tv_lecturer_comment_prise, data.answerGoodNum.parseCountNumber())
            } else {
                helper.setText(R.id.tv_lecturer_comment_prise, " ")
            }

            val tvLecturerCommentPrise: TextView = helper.getView(R.id.tv_lecturer_comment_prise)
            //点赞
            if (data.answerHaveLike == 1) {
                tvLecturerCommentPrise.setDrawablesWithIntrinsicBounds(R.drawable.icon_circle_prised)
                tvLecturerCommentPrise.setTextColor(getResColor(R.color.common_select_red))
            } else {
                tvLecturerCommentPrise.setDrawablesWithIntrinsicBounds(R.drawable.icon_circle_prise)
                tvLecturerCommentPrise.setTextColor(getResColor(R.color.color_BBBBBB))
            }
        } else {
            helper.setGone(R.id.cl_container, true)
            // Without an answer the reply button follows canReplay: false hides it, true shows it.
            helper.setGone(R.id.tv_to_reply, !canReplay)
        }

        // The comment's own delete button uses the same id check on the comment's user id,
        // independent of the answer branch.
        if (data.commentUserId == UserSateManager.userLongID) {
            helper.setGone(R.id.tv_user_comment_delete, false)
        } else {
            helper.setGone(R.id.tv_user_comment_delete, true)
        }
    }

    /**
     * The duration text comes from timeSize through parseMillis2TimeDuration. The view count is
     * always hidden on audio cards.
     */
    private fun setLinkAudio(helper: BaseViewHolder, item: MultiItemEntity) {
        val data = item as CircleLinkAudioEntry
        GlideImageLoader.loadImage(mContext, data.pic, helper.getView(R.id.iv_audio_cover), R.drawable.img_loading_video)
        helper.setText(R.id.tv_times, data.timeSize.parseMillis2TimeDuration())
        helper.setText(R.id.tv_audio_title, data.title)
        helper.setGone(R.id.tv_views, true)
        helper.setText(R.id.tv_author, data.lecturerName)
    }

    private fun setLinkAudioAlbum(helper: BaseViewHolder, item: MultiItemEntity) {
        val data = item as CircleLinkAudioAlbumEntry
        GlideImageLoader.loadImage(
            mContext,
            data.pic,
            helper.getView(R.id.iv_album_avatar),
            R.drawable.img_loading_album
        )
        helper.setText(R.id.tv_album_title, data.title)
        helper.setText(R.id.tv_album_info, data.referral)
    }

    /**
     * roomBbsUrl is the image source for the live cover, and roomTitle and name fill the two text
     * lines.
     */
    private fun setLinkLive(helper: BaseViewHolder, item: MultiItemEntity) {
        val data = item as CircleLinkLiveEntry
        GlideImageLoader.loadImage(
            mContext,
            data.roomBbsUrl,
            helper.getView(R.id.iv_live_avatar),
            R.drawable.img_loading_live
        )
        helper.setText(R.id.tv_live_title, data.roomTitle)
        helper.setText(R.id.tv_live_info, data.name)
    }

    /**
     * Only the cover image and the duration from videoTime are bound here.
     */
    private fun setLinkVideo(helper: BaseViewHolder, item: MultiItemEntity) {
        val data = item as CircleLinkVideoEntry
        GlideImageLoader.loadImage(
            mContext,
            data.videoPic,
            helper.getView(R.id.iv_video_cover),
            R.drawable.img_loading_video
        )
        helper.setText(R.id.tv_video_time, data.videoTime.parseMillis2TimeDuration())
    }

    /**
     * Writes the same ids as the audio album binder, filled from albumName and albumDesc instead
     * of title and referral.
     */
    private fun setLinkVideoAlbum(helper: BaseViewHolder, item: MultiItemEntity) {
        val data = item as CircleLinkVideoAlbumEntry
        GlideImageLoader.loadImage(
            mContext,
            data.albumPic,
            helper.getView(R.id.iv_album_avatar),
            R.drawable.img_loading_album
        )
        helper.setText(R.id.tv_album_title, data.albumName)
        helper.setText(R.id.tv_album_info, data.albumDesc)
    }

    /**
     * Routes on the holder's view type using the numbers registered in init; a type not listed
     * here binds nothing.
     */
    override fun convert(holder: BaseViewHolder, item: MultiItemEntity) {
        when (holder.itemViewType) {
            75 -> setCircleCommentData(holder, item)
            // The empty row uses a fixed image and text. Its padding is set to dp_30 on top and
            // dp_20 at the bottom, with no side padding.
            74 -> {
                holder.setImageResource(R.id.iv_tag, R.drawable.img_empty_comment)
                holder.setText(R.id.tv_tag, "暂无精选评论，快去评论吧～")
                val container: ConstraintLayout = holder.getView(R.id.cl_container)
                container.setPadding(0, getResDimenPx(R.dimen.dp_30), 0, getResDimenPx(R.dimen.dp_20))
            }
            // Title rows must be TitleEntry items, or the cast throws.
            0 -> holder.setText(
                R.id.tv_title,
                (item as TitleEntry).title
            )
            76 -> setAgreementData(holder)
            77 -> setLinkLive(holder, item)
            78 -> setLinkVideoAlbum(holder, item)
            79 -> setLinkAudioAlbum(holder, item)
            80 -> setLinkVideo(holder, item)
            81 -> setLinkAudio(holder, item)
        }
    }
}
