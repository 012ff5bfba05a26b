/*
 * Spacer row for a multi-type list with fixed item type 60.
 */
package com.eldanex.finance.viewtype.entry

import com.chad.library.adapter.base.entity.MultiItemEntity

class Space30Entry : MultiItemEntity {
    override val itemType: Int = 60
}
