/*
 * Binds one audio album row: a title led by an album icon, the cover image, up to two labels, the
 * description, either a play count or a paid marker, the episode count and the lecturer. The item
 * must be an AudioAlbumEntry; any other MultiItemEntity fails the cast.
 */
package com.eldanex.finance.component.common.adapter

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.widget.ImageView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.audio.album.AudioAlbumEntry
import com.eldanex.module_common.span.CenterImageSpan
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.parseCountNumber
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty

/**
 * @desc：时间和数据绑定的接口
 */
interface AudioAlbumListDataIme {
    fun setAudioAlbumListData(context: Context, helper: BaseViewHolder, item: MultiItemEntity) {
        val horn = item as AudioAlbumEntry
        val spannableString = SpannableStringBuilder()
        // Two spaces are appended so that the image span can cover the first one (range 0 to 1),
        // while the second stays as a gap between the icon and the title.
        spannableString.append("  ")
        spannableString.setSpan(CenterImageSpan(AppUtil.getAppContext(), R.drawable.icon_album), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString.append(horn.title)

        GlideImageLoader.loadImage(context, horn.pic, helper.getView<ImageView>(R.id.iv_avatar), R.drawable.img_loading_album)
        helper.setText(R.id.tv_title, spannableString)
        if (horn.labels.isNotNullOrEmpty()) {
            // Only the first two labels are shown: ["A", "B", "C"] puts A in tv_label and B in
            // tv_label2 and drops C. Every branch sets the visibility of both views, so a reused
            // row never keeps a label from its previous item.
            if (horn.labels!!.size == 1) {
                helper.setGone(R.id.tv_label, false)
                helper.setGone(R.id.tv_label2, true)
                helper.setText(R.id.tv_label, horn.labels!![0])
            } else {
                helper.setGone(R.id.tv_label, false)
                helper.setGone(R.id.tv_label2, false)
                helper.setText(R.id.tv_label, horn.labels!![0])
                helper.setText(R.id.tv_label2, horn.labels!![1])
            }
        } else {
            helper.setGone(R.id.tv_label, true)
            helper.setGone(R.id.tv_label2, true)
        }

        helper.setText(R.id.tv_content, horn.referral)

        // Album type 2 swaps the play count for the paid tip; every other type shows the formatted
        // play count.
        if (horn.albumType == 2) {
            helper.setGone(R.id.tv_views, true)
            helper.setGone(R.id.tv_paid_tip, false)
        } else {
            helper.setGone(R.id.tv_views, false)
            helper.setGone(R.id.tv_paid_tip, true)
            helper.setText(R.id.tv_views, horn.playNum.parseCountNumber())
        }
        helper.setText(R.id.tv_num, "${horn.audioNum}集")
        helper.setText(R.id.tv_audio_lecture_name, horn.lecturerName)
    }
}
