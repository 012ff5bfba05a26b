/*
 * Builds the cards of one audio-album row. The item is cast to ChangeAudioAlbumParentEntry and
 * ll_container is emptied. Then one item_audio_album view per mList entry is inflated, filled with
 * cover, icon-prefixed title, up to two labels, either a view count or a paid tip, intro, lecturer
 * and episode count, and appended. Clicking a card opens AudioAlbumInfoActivity with that entry's
 * id.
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
import com.eldanex.finance.component.audio.album.info.AudioAlbumInfoActivity
import com.eldanex.finance.component.main.home.recommend.entry.ChangeAudioAlbumParentEntry
import com.eldanex.module_common.span.CenterImageSpan
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.parseCountNumber
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty

/**
 * 人气单品-音频专辑
 */
interface ChangeAudioAlbumDataIme {

    @SuppressLint("SetTextI18n")
    fun setChangeAudioAlbumDate(mContext: Context, holder: BaseViewHolder, item: MultiItemEntity) {
        // The cast throws ClassCastException if the adapter passes an item of another type.
        val changeAudioAlbumParentEntry = item as ChangeAudioAlbumParentEntry

        val llContainer = holder.getView<LinearLayout>(R.id.ll_container)
        // A recycled holder still holds its previous item's cards, so without this clear every
        // rebind would stack new cards under the old ones.
        llContainer.removeAllViews()

        // mList must not be null: the !! throws after the container was already cleared, leaving
        // the row blank. An empty list also just leaves it blank.
        for (it in changeAudioAlbumParentEntry.mList!!) {
            val itemRoot = AppUtil.inflate(R.layout.item_audio_album)
            val ivAvatar = itemRoot.findViewById<ImageView>(R.id.iv_avatar)
            val tvTitle = itemRoot.findViewById<TextView>(R.id.tv_title)
            val tvLabel = itemRoot.findViewById<TextView>(R.id.tv_label)
            val tvLabel2 = itemRoot.findViewById<TextView>(R.id.tv_label2)
            val tvContent = itemRoot.findViewById<TextView>(R.id.tv_content)
            val tvViews = itemRoot.findViewById<TextView>(R.id.tv_views)
            val tvNum = itemRoot.findViewById<TextView>(R.id.tv_num)
            val tvPaidTip = itemRoot.findViewById<TextView>(R.id.tv_paid_tip)
            val tvAudioLectureName = itemRoot.findViewById<TextView>(R.id.tv_audio_lecture_name)

            GlideImageLoader.loadImage(mContext, it.pic, ivAvatar, R.drawable.img_loading_album)

            val stringBuilder = SpannableStringBuilder()
            stringBuilder.append("  ")
            // The span covers only index 0, the first of the two spaces, so the icon takes that
            // character's place and the second space separates it from the title appended next.
            stringBuilder.setSpan(CenterImageSpan(AppUtil.getAppContext(), R.drawable.icon_album), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            stringBuilder.append(it.title)
            tvTitle.text = stringBuilder

            if (it.labels.isNotNullOrEmpty()) {
                // With one label only tv_label shows. With two or more, the first two fill
                // tv_label and tv_label2, so a list of three drops the third.
                if (it.labels!!.size == 1) {
                    tvLabel.visibility = View.VISIBLE
                    tvLabel2.visibility = View.GONE
                    tvLabel.text = it.labels!![0]
                } else {
                    tvLabel.visibility = View.VISIBLE
                    tvLabel2.visibility = View.VISIBLE
                    tvLabel.text = it.labels!![0]
                    tvLabel2.text = it.labels!![1]
                }
            } else {
                tvLabel.visibility = View.GONE
                tvLabel2.visibility = View.GONE
            }

            // albumType 2 shows the paid tip instead of the view count. Any other value, such as
            // 1, shows playNum formatted by parseCountNumber.
            if (it.albumType == 2) {
                tvViews.visibility = View.GONE
                tvPaidTip.visibility = View.VISIBLE
            } else {
                tvPaidTip.visibility = View.GONE
                tvViews.visibility = View.VISIBLE
                tvViews.text = it.playNum.parseCountNumber()
            }

            tvContent.text = it.referral
            tvAudioLectureName.text = it.lecturerName
            tvNum.text = "${it.audioNum}集"
            // Each loop pass binds its own it, so every card opens the album it was built from.
            itemRoot.setOnClickListener { _ ->
                AudioAlbumInfoActivity.startActivity(mContext, it.id)
            }
            llContainer.addView(itemRoot)
        }
    }
}
