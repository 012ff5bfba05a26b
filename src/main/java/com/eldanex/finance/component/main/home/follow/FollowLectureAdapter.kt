/*
 * Binds lecturer cards in a horizontal list. Each card gets fresh margins, the lecturer's name and
 * avatar, and a live tag when the lecturer is live. Margin sizes are resolved from dimension
 * resources once, when the adapter is built.
 */
package com.eldanex.finance.component.main.home.follow

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.module_common.utils.extension.getResDimenPx

class FollowLectureAdapter(
    private val mContext: Context,
    mList: MutableList<LectureInfoEntry>,
) : BaseQuickAdapter<LectureInfoEntry, BaseViewHolder>(R.layout.item_follow_lecture, mList) {

    private val dp20 = getResDimenPx(R.dimen.dp_20)
    private val dp15 = getResDimenPx(R.dimen.dp_15)
    private val dp59 = getResDimenPx(R.dimen.dp_59)

    override fun convert(holder: BaseViewHolder, item: LectureInfoEntry) {
        val view = holder.getView<ConstraintLayout>(R.id.cl_container)
        // New params on every bind mean a recycled holder never keeps the margins of its earlier
        // position; the card itself stays wrap-content in both directions.
        val layoutParams: ViewGroup.MarginLayoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        // The first item gets a wider left margin
        if (holder.layoutPosition == 0) {
            // Left margin is dp20 here versus dp15 for every other card; top and bottom are dp15
            // on all cards and right is 0.
            layoutParams.setMargins(dp20, dp15, 0, dp15)
        } else {
            layoutParams.setMargins(dp15, dp15, 0, dp15)
        }
        view.layoutParams = layoutParams

        holder.setText(R.id.tv_lecturer_name, item.name)
        val ivFace = holder.getView<ImageView>(R.id.iv_lecturer_face)
        GlideImageLoader.loadImage(mContext, item.avatar, ivFace, R.drawable.img_loading_header)
        // Any nonzero living value counts as live; zero removes both tag views from the layout
        // rather than only hiding them.
        if (item.living != 0) {
            holder.setVisible(R.id.tv_living_tag, true)
            holder.setVisible(R.id.view_living_tag, true)
        } else {
            holder.setGone(R.id.tv_living_tag, true)
            holder.setGone(R.id.view_living_tag, true)
        }
    }
}
