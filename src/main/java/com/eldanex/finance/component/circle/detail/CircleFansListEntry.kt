/*
 * Carries fan-list grouping data: groupType lists the groups and groupTypeInfo maps Long keys to
 * lists of second-level entries, and either may be null.
 */
package com.eldanex.finance.component.circle.detail

import com.eldanex.finance.component.circle.manager.fans.list.entry.CircleSecondNodeEntry
import com.eldanex.finance.component.circle.manager.fans.list.entry.GroupType
import com.eldanex.module_common.http.base.BaseEntry

class CircleFansListEntry : BaseEntry {
    var groupTypeInfo: Map<Long, List<CircleSecondNodeEntry>>? = null
    var groupType: List<GroupType>? = null
}
