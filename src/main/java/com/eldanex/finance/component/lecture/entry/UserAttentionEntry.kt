/*
 * Nests a nullable DataResultEntry under attention, one level above its integer.
 */
package com.eldanex.finance.component.lecture.entry

import com.eldanex.module_common.http.base.BaseEntry

data class UserAttentionEntry(
    var attention: DataResultEntry? = null
) : BaseEntry {
}
