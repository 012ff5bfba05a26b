/*
 * Binds a video album row. It builds the title as an inline album icon followed by the album name,
 * loads the cover, then fills up to two labels, the description, either a paid tip or a view
 * count, the episode count and the author. Each optional view is shown or hidden on every path, so
 * reused holders do not carry over state.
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
import com.eldanex.finance.component.video.album.VideoAlbumEntry
import com.eldanex.module_common.span.CenterImageSpan
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.extension.parseCountNumber

interface VideoAlbumListDataIme {

    fun setVideoAlbumListData(context: Context, helper: BaseViewHolder, item: MultiItemEntity) {
        val videoAlbumEntry = item as VideoAlbumEntry
        val spannableString = SpannableStringBuilder()
        // Two spaces are appended so the image span can cover index 0 to 1, replacing the first
        // space, while the second space stays as a gap before the name.
        spannableString.append("  ")
        spannableString.setSpan(
            CenterImageSpan(
                AppUtil.getAppContext(),
                R.drawable.icon_album
            ), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.append(videoAlbumEntry.albumName)
        GlideImageLoader.loadImage(context, videoAlbumEntry.albumPic, helper.getView<ImageView>(R.id.iv_album_cover), R.drawable.img_loading_album)
        helper.setText(R.id.tv_album_title, spannableString)

        // At most two labels are shown. A list of five fills only the two views from entries 0 and
        // 1 and ignores the rest.
        if (videoAlbumEntry.labelList.isNotNullOrEmpty()) {
            if (videoAlbumEntry.labelList!!.size == 1) {
                helper.setGone(R.id.tv_album_label, false)
                helper.setGone(R.id.tv_album_label2, true)
                helper.setText(R.id.tv_album_label, videoAlbumEntry.labelList!![0].labelName)
            } else {
                helper.setGone(R.id.tv_album_label, false)
                helper.setGone(R.id.tv_album_label2, false)
                helper.setText(R.id.tv_album_label, videoAlbumEntry.labelList!![0].labelName)
                helper.setText(R.id.tv_album_label2, videoAlbumEntry.labelList!![1].labelName)
            }
        } else {
            helper.setGone(R.id.tv_album_label, true)
            helper.setGone(R.id.tv_album_label2, true)
        }

        helper.setText(R.id.tv_album_introduction, videoAlbumEntry.albumDesc)
        
        // type 1 swaps the view count for the paid tip; any other type shows the formatted view
        // count.
        if (videoAlbumEntry.type == 1) {
            helper.setGone(R.id.tv_album_views, true)
            helper.setGone(R.id.tv_paid_tip, false)
        } else {
            helper.setGone(R.id.tv_paid_tip, true)
            helper.setGone(R.id.tv_album_views, false)
            helper.setText(R.id.tv_album_views, videoAlbumEntry.viewNum.parseCountNumber())
        }

        // The episode count is shown as videoNum with a fixed suffix appended.
        helper.setText(R.id.tv_album_num,videoAlbumEntry.videoNum.toString() + "集")
        helper.setText(R.id.tv_album_author, videoAlbumEntry.nickname)
    }
}
