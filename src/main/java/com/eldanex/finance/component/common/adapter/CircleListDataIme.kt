/*
 * Binds one circle row from a CircleInfoEntry: the avatar, the category text, a join indicator,
 * the name, the introduction, and the view and fan counts.
 */
package com.eldanex.finance.component.common.adapter

import android.content.Context
import android.widget.ImageView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.circle.entry.CircleInfoEntry
import com.eldanex.module_common.utils.extension.parseCountNumber

/**
 * @desc：时间和数据绑定的接口
 */
interface CircleListDataIme {
    fun setCircleListData(context: Context, helper: BaseViewHolder, item: MultiItemEntity) {
        val horn = item as CircleInfoEntry
        GlideImageLoader.loadImage(context, horn.headImage, helper.getView<ImageView>(R.id.iv_avatar), R.drawable.img_loading_header)

        // Type 1 reads as stocks and 2 as futures; every other value, including 0, falls back to
        // the wealth-management label.
        when (horn.type) {
            1 -> helper.setText(R.id.tv_type, "股票")
            2 -> helper.setText(R.id.tv_type, "期货")
            else -> helper.setText(R.id.tv_type,"理财")
        }

        // An isIn of 1 shows tv_user_enter and anything else hides it. Both branches set the
        // visibility because holders are reused.
        if (horn.isIn == 1) {
            helper.setGone(R.id.tv_user_enter, false)
        } else {
            helper.setGone(R.id.tv_user_enter, true)
        }

        helper.setText(R.id.tv_title, horn.name)
        helper.setText(R.id.tv_info, horn.introduce)
        // Both counts go through parseCountNumber and are prefixed with their view and fan
        // captions.
        helper.setText(R.id.tv_views, "浏览 ${horn.viewNum.parseCountNumber()}")
        helper.setText(R.id.tv_fans, "粉丝 ${horn.fansNum.parseCountNumber()}")
    }
}
