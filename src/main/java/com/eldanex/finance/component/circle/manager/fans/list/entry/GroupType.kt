/*
 * Serializable group record with a name, member count and id, plus an isChecked flag that starts
 * false.
 */
package com.eldanex.finance.component.circle.manager.fans.list.entry

import com.eldanex.module_common.http.base.BaseEntry
import java.io.Serializable

class GroupType : BaseEntry, Serializable {
    var groupName: String? = null
    var groupNum: Long = 0
    var id: Long = 0

    //是否为选中
    var isChecked = false
}
