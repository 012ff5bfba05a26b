/*
 * Binds each GroupType to a row that shows its name, with the iv_right view visible only for the
 * checked group.
 */
package com.eldanex.finance.component.circle.manager.group.move

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.component.circle.manager.fans.list.entry.GroupType

/**
 * 分组列表适配器
 */
class CircleFansGroupManagerAdapter
    : BaseQuickAdapter<GroupType, BaseViewHolder>(R.layout.item_circle_fans_manager_group) {

    override fun convert(holder: BaseViewHolder, groupType: GroupType) {
        holder.setText(R.id.tv_group_name, groupType.groupName)
        // setGone(false) shows the view and setGone(true) hides it.
        if(groupType.isChecked){
            holder.setGone(R.id.iv_right, false)
        }else{
            holder.setGone(R.id.iv_right, true)
        }
    }

}
