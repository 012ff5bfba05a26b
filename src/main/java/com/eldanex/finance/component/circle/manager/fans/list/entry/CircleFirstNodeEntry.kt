/*
 * Group row of a two-level expandable list from the adapter library, holding a name, id, two
 * counts and its child nodes, and starting collapsed.
 */
package com.eldanex.finance.component.circle.manager.fans.list.entry

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode

class CircleFirstNodeEntry(
    override var childNode: MutableList<BaseNode>,
    var groupName: String, var id: Long,
    var groupNum: Long, var onlineNum: Long
) :
    BaseExpandNode() {
    init {
        this.isExpanded = false
    }
}
