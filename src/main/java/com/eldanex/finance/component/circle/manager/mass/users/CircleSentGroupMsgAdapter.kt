/*
 * Binds each user entry to a row of the member picker: the avatar through the Glide loader with a
 * loading placeholder, a display name, and a checkbox that mirrors isSelect. Implementing
 * LoadMoreModule gives the activity a loadMoreModule for paging. The checkbox only shows state,
 * while the activity's item click changes the flag and calls notifyItemChanged.
 */
package com.eldanex.finance.component.circle.manager.mass.users

import android.content.Context
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.circle.manager.search.CircleFansSearchEntry

class CircleSentGroupMsgAdapter(private val mContext: Context) :
    BaseQuickAdapter<CircleFansSearchEntry, BaseViewHolder>(R.layout.item_select_group_user),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: CircleFansSearchEntry) {
        GlideImageLoader.loadImage(
            mContext, item.peopleHeadImage,
            holder.getView(R.id.iv_user_icon), R.drawable.img_loading_header
        )
        // A non-empty remark name wins over the nickname.
        if (item.remarkName.isNullOrEmpty()) {
            holder.setText(R.id.tv_user_name, item.peopleNickName)
        } else {
            holder.setText(R.id.tv_user_name, item.remarkName)
        }
        holder.getView<CheckBox>(R.id.cb_select).isChecked = item.isSelect
    }
}
