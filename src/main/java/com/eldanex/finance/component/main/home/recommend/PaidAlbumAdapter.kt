/*
 * Binds paid-album entries into a horizontal list. Each row gets a left padding, a cover image
 * loaded through GlideImageLoader with a loading placeholder, and an optional name. Each row also
 * gets a click handler that opens the video or the audio album detail screen. The screen is chosen
 * by itemType, and by albumType when itemType is -1.
 */
package com.eldanex.finance.component.main.home.recommend

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.audio.album.info.AudioAlbumInfoActivity
import com.eldanex.finance.component.main.home.recommend.entry.PaidAlbumInfoEntry
import com.eldanex.finance.component.video.album.info.VideoAlbumInfoActivity
import com.eldanex.module_common.utils.extension.getResDimenPx

/**
 * 描述:　付费专辑 横向列表
 */
class PaidAlbumAdapter(
    private val mContext: Context,
    mPaid: MutableList<PaidAlbumInfoEntry>
) : BaseQuickAdapter<PaidAlbumInfoEntry, BaseViewHolder>(R.layout.item_paid_album, mPaid) {

    /**
     * Both pixel sizes are read once, when the adapter is built, and reused for every bound row.
     */
    private val dp20 = getResDimenPx(R.dimen.dp_20)
    private val dp10 = getResDimenPx(R.dimen.dp_10)

    override fun convert(holder: BaseViewHolder, item: PaidAlbumInfoEntry) {
        val mLayout = holder.getView<ConstraintLayout>(R.id.cl_paid_layout)
        // Only the first row gets the wider 20dp lead. Every other row is set to 10dp, which also
        // resets a recycled view that last showed position 0.
        if(holder.layoutPosition == 0) {
            mLayout.setPadding(dp20, 0, 0, 0)
        } else {
            mLayout.setPadding(dp10, 0, 0, 0)
        }
        GlideImageLoader.loadImage(
            mContext,
            item.albumPic,
            holder.getView<ImageView>(R.id.iv_album_bg),
            R.drawable.img_loading_album
        )
        // A null or empty name hides the text view. Visibility is set in both branches so a
        // recycled view never keeps the previous row's state.
        if (TextUtils.isEmpty(item.albumName)) {
            holder.setVisible(R.id.tv_album_name, false)
        } else {
            holder.setVisible(R.id.tv_album_name, true)
            holder.setText(R.id.tv_album_name,item.albumName)
        }
        holder.getView<View>(R.id.cl_paid_layout).setOnClickListener {
            // -1 is the default viewType, so here the server's albumType decides. For example, 0
            // opens the video screen, 1 opens the audio screen, and any other value makes the tap
            // do nothing.
            if (item.itemType == -1) {
                if (item.albumType == 0) {
                    VideoAlbumInfoActivity.startActivity(mContext, item.albumId)
                } else if (item.albumType == 1) {
                    AudioAlbumInfoActivity.startActivity(mContext, item.albumId)
                }
            } else {
                // 62: 视频专辑, 63: 音频专辑
                if (62 == item.itemType) {
                    VideoAlbumInfoActivity.startActivity(mContext, item.albumId)
                } else if (63 == item.itemType) {
                    AudioAlbumInfoActivity.startActivity(mContext, item.albumId)
                }
            }
        }
    }
}
