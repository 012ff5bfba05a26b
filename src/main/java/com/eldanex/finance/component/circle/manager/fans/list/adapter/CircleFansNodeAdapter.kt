/*
 * Builds one tree adapter out of two row providers: group header rows and the fan rows under them.
 * getItemType maps each node's class to a view type, and the base adapter uses that type to choose
 * which registered provider draws the row.
 */
package com.eldanex.finance.component.circle.manager.fans.list.adapter

import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.eldanex.finance.component.circle.manager.fans.list.CircleFansFragment
import com.eldanex.finance.component.circle.manager.fans.list.entry.CircleFirstNodeEntry
import com.eldanex.finance.component.circle.manager.fans.list.entry.CircleSecondNodeEntry

/**
 * 粉丝分组布局
 * */
class CircleFansNodeAdapter(fragment: CircleFansFragment, circleId:Long, groupState: DefaultGroupState) : BaseNodeAdapter() {
    private val mFirstAdapter: CircleFansNodeFirstAdapter
    private val mSecondAdapter: CircleFansNodeSecondAdapter

    override fun getItemType(data: List<BaseNode>, position: Int): Int {
        return when (data[position]) {
            is CircleFirstNodeEntry -> {
                // Must equal the itemViewType of CircleFansNodeFirstAdapter, or group rows will
                // not find their provider; any other node class gets -1.
                88
            }
            is CircleSecondNodeEntry -> {
                89
            }
            else -> {
                -1
            }
        }
    }

    /**
     * 一级 使其可以占据一整行
     */
    init {
        mFirstAdapter = CircleFansNodeFirstAdapter(circleId,groupState)
        mSecondAdapter = CircleFansNodeSecondAdapter(fragment)
        // Group providers are added as full-span, so in a grid layout a header takes the whole
        // row.
        addFullSpanNodeProvider(mFirstAdapter)
        addNodeProvider(mSecondAdapter)
    }
}
