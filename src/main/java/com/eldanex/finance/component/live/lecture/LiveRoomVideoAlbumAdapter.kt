/*
 * Binds each video album entry to an item_room_lecturer_video row. The cover is loaded through
 * GlideImageLoader with a loading placeholder and the title is set. The item's type then decides
 * whether the paid tip or the view count is shown.
 */
package com.eldanex.finance.component.live.lecture

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.video.album.VideoAlbumEntry
import com.eldanex.module_common.utils.extension.parseCountNumber

/**
 * Description:视频专辑适配器<br/>
 */
class LiveRoomVideoAlbumAdapter(private val mContext: Context) :
    BaseQuickAdapter<VideoAlbumEntry, BaseViewHolder>(R.layout.item_room_lecturer_video) {


    override fun convert(holder: BaseViewHolder, item: VideoAlbumEntry) {
        GlideImageLoader.loadImage(
            mContext,
            item.albumPic,
            holder.getView<ImageView>(R.id.iv_album_cover),
            R.drawable.img_loading_album
        )
        holder.setText(R.id.tv_album_title, item.albumName)
        // Type 1 shows the paid tip and hides the view count, since setGone with true hides a
        // view. Any other type does the reverse and fills in the formatted viewNum.
        if (item.type == 1) {
            holder.setGone(R.id.tv_paid_tip, false)
            holder.setGone(R.id.tv_album_views, true)
        } else {
            holder.setGone(R.id.tv_paid_tip, true)
            holder.setGone(R.id.tv_album_views, false)
            holder.setText(R.id.tv_album_views, item.viewNum.parseCountNumber())
        }
    }
}
