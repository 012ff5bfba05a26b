/*
 * Binds each group row to its name and its member count, which is shown in parentheses; the
 * activity handles clicks.
 */
package com.eldanex.finance.component.circle.manager.group

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.component.circle.manager.fans.list.entry.GroupType

class CircleSelectGroupAdapter :
    BaseQuickAdapter<GroupType, BaseViewHolder>(R.layout.item_circle_fans_group) {
    override fun convert(holder: BaseViewHolder, item: GroupType) {
        holder.setText(R.id.tv_group_name, item.groupName)
        holder.setText(R.id.tv_group_fans_count, "(${item.groupNum}人)")
    }
}
