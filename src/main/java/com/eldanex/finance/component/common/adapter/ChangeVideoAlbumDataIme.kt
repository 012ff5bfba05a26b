/*
 * Builds the cards of one video-album row. The item is cast to ChangeVideoAlbumParentEntry and
 * ll_container is emptied. Then one item_video_album view per mList entry is inflated, filled with
 * cover, icon-prefixed name, up to two labels, description, author, either a view count or a paid
 * tip, and episode count, and appended. Clicking a card opens VideoAlbumInfoActivity with that
 * entry's albumId.
 */
package com.eldanex.finance.component.common.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.main.home.recommend.entry.ChangeVideoAlbumParentEntry
import com.eldanex.finance.component.video.album.info.VideoAlbumInfoActivity
import com.eldanex.module_common.span.CenterImageSpan
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.parseCountNumber
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty

/**
 * 人气单品-视频专辑
 */
interface ChangeVideoAlbumDataIme {

    @SuppressLint("SetTextI18n")
    fun setChangeVideoAlbumDate(mContext: Context, holder: BaseViewHolder, item: MultiItemEntity) {
        // The cast throws ClassCastException if the adapter passes an item of another type.
        val changeVideoAlbumParentEntry = item as ChangeVideoAlbumParentEntry


        val llContainer = holder.getView<LinearLayout>(R.id.ll_container)
        // Clearing first keeps a recycled holder from piling new cards under those of its previous
        // item.
        llContainer.removeAllViews()

        // A null mList throws here after the row was already emptied. An empty list leaves it
        // blank.
        for (it in changeVideoAlbumParentEntry.mList!!) {
            val itemRoot = AppUtil.inflate(R.layout.item_video_album)
            val ivAlbumCover = itemRoot.findViewById<ImageView>(R.id.iv_album_cover)
            val tvAlbumTitle = itemRoot.findViewById<TextView>(R.id.tv_album_title)
            val tvAlbumTag = itemRoot.findViewById<TextView>(R.id.tv_album_label)
            val tvAlbumTag2 = itemRoot.findViewById<TextView>(R.id.tv_album_label2)
            val tvAlbumIntroduction = itemRoot.findViewById<TextView>(R.id.tv_album_introduction)
            val tvAlbumViews = itemRoot.findViewById<TextView>(R.id.tv_album_views)
            val tvAlbumNum = itemRoot.findViewById<TextView>(R.id.tv_album_num)
            val tvPaidTip = itemRoot.findViewById<TextView>(R.id.tv_paid_tip)
            val tvAlbumAuthor = itemRoot.findViewById<TextView>(R.id.tv_album_author)

            GlideImageLoader.loadImage(mContext, it.albumPic, ivAlbumCover, R.drawable.img_loading_album)

            val stringBuilder = SpannableStringBuilder()
            stringBuilder.append("  ")
            // Only index 0, the first of the two spaces, carries the icon span; the second space
            // separates the icon from the album name appended after it.
            stringBuilder.setSpan(CenterImageSpan(AppUtil.getAppContext(), R.drawable.icon_album), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            stringBuilder.append(it.albumName)
            tvAlbumTitle.text = stringBuilder

            if (it.labelList.isNotNullOrEmpty()) {
                // labelList holds objects, so each tag shows its labelName. One entry fills only
                // the first tag, while two or more fill both and ignore the rest.
                if (it.labelList!!.size == 1) {
                    tvAlbumTag.visibility = View.VISIBLE
                    tvAlbumTag2.visibility = View.GONE
                    tvAlbumTag.text = it.labelList!![0].labelName
                } else {
                    tvAlbumTag.visibility = View.VISIBLE
                    tvAlbumTag2.visibility = View.VISIBLE
                    tvAlbumTag.text = it.labelList!![0].labelName
                    tvAlbumTag2.text = it.labelList!![1].labelName
                }

            } else {
                tvAlbumTag.visibility = View.GONE
                tvAlbumTag2.visibility = View.GONE
            }

            tvAlbumIntroduction.text = it.albumDesc
            tvAlbumAuthor.text = it.nickname

            // Here type 1 shows the paid tip in place of the view count, unlike the audio-album
            // card, which checks albumType 2. Every other value shows viewNum through
            // parseCountNumber.
            if (it.type == 1) {
                tvAlbumViews.visibility = View.GONE
                tvPaidTip.visibility = View.VISIBLE
            } else {
                tvPaidTip.visibility = View.GONE
                tvAlbumViews.visibility = View.VISIBLE
                tvAlbumViews.text = it.viewNum.parseCountNumber()
            }
            // The episode count gets the 集 suffix, so videoNum 12 shows as 12集.
            tvAlbumNum.text = "${it.videoNum}集"

            // Each loop pass binds its own it, so each card opens its own albumId.
            itemRoot.setOnClickListener { _ ->
                VideoAlbumInfoActivity.startActivity(mContext, it.albumId)
            }

            llContainer.addView(itemRoot)
        }
    }
}
