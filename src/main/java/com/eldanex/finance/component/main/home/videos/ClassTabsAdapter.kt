/*
 * Binds each video category to a tab label and styles it as selected or unselected from its
 * isCheck flag, while the fragment flips those flags and refreshes this adapter.
 */
package com.eldanex.finance.component.main.home.videos

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.module_common.utils.extension.getResColor

class ClassTabsAdapter :
    BaseQuickAdapter<VideoClassifyEntry, BaseViewHolder>(R.layout.item_home_video_tabs) {

    override fun convert(holder: BaseViewHolder, item: VideoClassifyEntry) {
        holder.setText(R.id.tv_tab_name, item.typeName)

        val tv = holder.getView<TextView>(R.id.tv_tab_name)
        tv.isPressed = item.isCheck
        // Both branches set the background and the colour, so a recycled holder never keeps the
        // previous tab's styling.
        if (item.isCheck) {
            tv.setBackgroundResource(R.drawable.back_tab_selected)
            tv.setTextColor(getResColor(R.color.common_select_red))
        } else {
            tv.setBackgroundResource(R.drawable.back_tab_un_selected)
            tv.setTextColor(getResColor(R.color.color_888888))
        }
    }
}
