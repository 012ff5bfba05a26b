/*
 * Empty-state row for a multi-type list.
 */
package com.eldanex.finance.viewtype.entry

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.module_common.http.base.BaseEntry

data class CircleEmptyEntry(var viewType: Int = 74, ) : BaseEntry,
    MultiItemEntity {
    /**
     * Copied once at construction, so later changes to viewType don't alter it.
     */
    override val itemType = viewType
}
