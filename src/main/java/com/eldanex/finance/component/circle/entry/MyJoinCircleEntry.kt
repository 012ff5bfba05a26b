/*
 * Holds one circle the user has joined, as a list row whose item type is fixed at 82 for a
 * multi-type adapter.
 */
package com.eldanex.finance.component.circle.entry

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.module_common.http.base.BaseEntry

data class MyJoinCircleEntry(
    var headImage: String? = null,
    var name: String? = null,
    var id: Long = 0L,
    var state: Int = 0
) : BaseEntry, MultiItemEntity {

    override val itemType: Int = 82
}
