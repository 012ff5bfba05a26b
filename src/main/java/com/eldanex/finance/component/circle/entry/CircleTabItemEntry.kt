/*
 * Pairs a numeric id with a display name for one circle tab.
 */
package com.eldanex.finance.component.circle.entry

import com.eldanex.module_common.http.base.BaseEntry

data class CircleTabItemEntry(
    var id: Int = 0,
    var name: String = ""
) : BaseEntry
