/*
 * Carries an image and its act_type as a multi-type list row with fixed item type 6.
 */
package com.eldanex.finance.viewtype.entry

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.module_common.http.base.BaseEntry

data class AdImageEntry(
    var act_type: String? = null,
    var img: String? = null,
) : BaseEntry, MultiItemEntity {

    override val itemType: Int = 6
}
