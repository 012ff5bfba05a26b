/*
 * Holds a page of circle trend entries; list stays null until set and leftPage starts at zero.
 */
package com.eldanex.finance.component.circle.detail.trends

import com.eldanex.finance.component.circle.entry.CircleTrendsEntry
import com.eldanex.module_common.http.base.BaseEntry

class CircleTrendsListEntry : BaseEntry {
    var leftPage = 0
    var list: List<CircleTrendsEntry>? = null
}
