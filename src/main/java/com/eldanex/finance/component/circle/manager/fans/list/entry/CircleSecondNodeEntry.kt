/*
 * One member row under a group node in the expandable list, serializable, with fields that default
 * to zero or null and no children unless childNode is set.
 */
package com.eldanex.finance.component.circle.manager.fans.list.entry

import com.chad.library.adapter.base.entity.node.BaseNode
import com.eldanex.module_common.http.base.BaseEntry
import java.io.Serializable

class CircleSecondNodeEntry : BaseNode(), Serializable, BaseEntry {
    var peopleId: Long = 0
    var circlesId: Long = 0
    var remarkName: String? = null
    var peopleNickName: String? = null
    var peopleHeadImage: String? = null
    var privateTalkType: Int = 0
    var onLine: Int = 0
    override var childNode: MutableList<BaseNode>? = null
}
