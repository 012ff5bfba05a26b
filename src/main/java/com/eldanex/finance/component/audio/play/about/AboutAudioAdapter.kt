/*
 * Binds each AudioAlbumEntry into an item_about_audio row: the cover loads through
 * GlideImageLoader with a loading placeholder, the title is set, and the album type decides
 * whether the paid tip or the play count is shown.
 */
package com.eldanex.finance.component.audio.play.about

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.audio.album.AudioAlbumEntry
import com.eldanex.module_common.utils.extension.parseCountNumber

class AboutAudioAdapter(private val mContext: Context) : BaseQuickAdapter<AudioAlbumEntry, BaseViewHolder>(R.layout.item_about_audio){
    override fun convert(holder: BaseViewHolder, item: AudioAlbumEntry) {
        GlideImageLoader.loadImage(mContext, item.pic, holder.getView<ImageView>(R.id.iv_album_cover), R.drawable.img_loading_album)
        holder.setText(R.id.tv_album_title, item.title)
        // Album type 2 is paid: show the paid tip instead of the play count
        if (item.albumType == 2) {
            // Each branch sets both views because rows are recycled, so a reused holder would
            // otherwise keep the previous item's visibility.
            holder.setGone(R.id.tv_paid_tip, false)
            holder.setGone(R.id.tv_album_views, true)
        } else {
            holder.setGone(R.id.tv_paid_tip, true)
            holder.setGone(R.id.tv_album_views, false)
            // The play count is converted by parseCountNumber before display, not shown as raw
            // text.
            val playNum = item.playNum.parseCountNumber()
            holder.setText(R.id.tv_album_views, playNum)
        }
    }
}
