/*
 * Binds each VideoInfoEntry into a fixed-width card from item_good_video_list. Each bind resets
 * the card's layout params and loads the cover with a loading placeholder, then sets the title and
 * a formatted duration.
 */
package com.eldanex.finance.component.main.home.recommend

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.module_common.utils.extension.parseMillis2TimeDuration
import com.eldanex.module_common.utils.extension.getResDimenPx

class GoodVideoListAdapter(
    private val mContext: Context,
    mList: MutableList<VideoInfoEntry>
) : BaseQuickAdapter<VideoInfoEntry, BaseViewHolder>(R.layout.item_good_video_list, mList) {

    private val dp20: Int = getResDimenPx(R.dimen.dp_20)
    private val dp15: Int = getResDimenPx(R.dimen.dp_15)
    private val dp150: Int = getResDimenPx(R.dimen.dp_150)

    override fun convert(holder: BaseViewHolder, item: VideoInfoEntry) {
        val view = holder.getView<ConstraintLayout>(R.id.cl_container)
        // Fresh params on every bind replace any layout-file values, so a recycled holder never
        // keeps margins from its previous position.
        val layoutParams: ViewGroup.MarginLayoutParams =
            ConstraintLayout.LayoutParams(dp150, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Only the first card gets the larger dp20 start margin; right margins are zero, so card
        // spacing comes solely from each card's dp15 left margin.
        if (holder.layoutPosition == 0) {
            layoutParams.setMargins(dp20, dp15, 0, dp15)
        } else {
            layoutParams.setMargins(dp15, dp15, 0, dp15)
        }
        view.layoutParams = layoutParams

        GlideImageLoader.loadImage(
            mContext,
            item.videoPic,
            holder.getView<ImageView>(R.id.riv_avatar),
            R.drawable.img_loading_video
        )

        holder.setText(R.id.tv_title, item.videoTitle)
        // videoTime is treated as milliseconds and turned into a duration string.
        holder.setText(R.id.tv_video_time, item.videoTime.parseMillis2TimeDuration())
    }
}
