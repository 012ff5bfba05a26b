/*
 * Binds each joined circle to a fixed-width card with an avatar, a name and a message indicator.
 * It resets each card's margins per position, so the first card gets a larger leading margin. It
 * loads the avatar through GlideImageLoader with a placeholder.
 */
package com.eldanex.finance.component.main.circles

import android.content.Context
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.circle.entry.MyJoinCircleEntry
import com.eldanex.module_common.utils.extension.getResDimenPx

/**
 *
 * 我所加入的圈子
 */
class MyJoinCircleAdapter(
    private val mContext: Context,
    list: MutableList<MyJoinCircleEntry>,
) : BaseQuickAdapter<MyJoinCircleEntry, BaseViewHolder>(
    R.layout.item_my_join_circles_layout,
    list
) {
    /**
     * Pixel sizes are resolved once per adapter instead of on every bind.
     */
    private val dp20 = getResDimenPx(R.dimen.dp_20)
    private val dp15 = getResDimenPx(R.dimen.dp_15)
    private val dp70 = getResDimenPx(R.dimen.dp_70)

    override fun convert(holder: BaseViewHolder, item: MyJoinCircleEntry) {
        val conLay = holder.getView<ConstraintLayout>(R.id.cl_container)
        // New params are made on every bind because holders are recycled, so a card's margins must
        // be reset for its current position.
        val conLayParams = ConstraintLayout.LayoutParams(dp70, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Only position 0 gets the dp20 left margin; every card has dp15 on its right. Example: if
        // dp20 is 20 px and dp15 is 15 px, the first card starts 20 px in and cards sit 15 px
        // apart.
        if (holder.layoutPosition == 0) {
            conLayParams.setMargins(dp20, 0, dp15, 0)
        } else {
            conLayParams.setMargins(0, 0, dp15, 0)
        }
        conLay.layoutParams = conLayParams

        GlideImageLoader.loadImage(
            mContext,
            item.headImage,
            holder.getView(R.id.riv_avatar),
            R.drawable.img_loading_header
        )

        holder.setText(R.id.tv_title, item.name)
        // Both branches set visibility so a recycled holder never keeps the previous item's state;
        // setGone(false) shows the view.
        if (item.state == 1) {
            holder.setGone(R.id.messageView, false)
        } else {
            holder.setGone(R.id.messageView, true)
        }

    }
}
