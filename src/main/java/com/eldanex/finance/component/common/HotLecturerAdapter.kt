/*
 * Binds each lecturer entry into a fixed-width card in a list, loading the avatar with Glide and
 * filling in name, introduction and an optional label. Each bind rebuilds the card's layout params
 * and click listener, so a recycled view takes the new item's margins and target.
 */
package com.eldanex.finance.component.common

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.finance.component.lecture.home.LectureHomeActivity
import com.eldanex.finance.service.statistics.StatisticsAgent
import com.eldanex.module_common.utils.extension.getResDimenPx

/**
 * 热门讲师列表: a tap opens the lecturer's home and reports the tap under source.
 */
class HotLecturerAdapter(
    private val mContext: Context,
    list: List<LectureInfoEntry>?,
    private val source: String
) : BaseQuickAdapter<LectureInfoEntry, BaseViewHolder>(R.layout.item_hot_lecturer, list?.toMutableList()) {
    /**
     * Pixel sizes are read once when the adapter is built, not on every bind.
     */
    private val firstMargin = getResDimenPx(R.dimen.dp_20)
    private val spacing = getResDimenPx(R.dimen.dp_15)
    private val itemWidth = getResDimenPx(R.dimen.dp_140)

    override fun convert(holder: BaseViewHolder, item: LectureInfoEntry) {
        val layout = holder.getView<ConstraintLayout>(R.id.cl_container)
        // Each card is 140dp wide and as tall as its content; the new params replace whatever the
        // recycled view had.
        val params = ConstraintLayout.LayoutParams(itemWidth, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        // The first item gets 20dp left and the others 15dp left.
        if (holder.layoutPosition == 0) {
            params.setMargins(firstMargin, spacing, 0, spacing)
        } else {
            params.setMargins(spacing, spacing, 0, spacing)
        }
        layout.layoutParams = params
        GlideImageLoader.loadImage(mContext, item.avatar, holder.getView(R.id.riv_avatar), R.drawable.img_loading_header)
        holder.setText(R.id.tv_title, item.name)
        holder.setText(R.id.tv_introduction, item.introduce)
        // The label is hidden when title is null or empty, though its text is still set.
        holder.setVisible(R.id.tv_label, !item.title.isNullOrEmpty())
        holder.setText(R.id.tv_label, item.title)
        layout.setOnClickListener {
            // Opens the lecturer's home by ggid, then reports the same ggid with source to
            // StatisticsAgent.
            LectureHomeActivity.startActivity(mContext, item.ggid)
            StatisticsAgent.businessType3(source, item.ggid)
        }
    }
}
