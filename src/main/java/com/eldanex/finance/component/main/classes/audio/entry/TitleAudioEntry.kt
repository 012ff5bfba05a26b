/*
 * Marks a title row in a multi-type list with item type 3 and carries no data.
 */
package com.eldanex.finance.component.main.classes.audio.entry

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.module_common.http.base.BaseEntry

class TitleAudioEntry : BaseEntry, MultiItemEntity {
    override val itemType: Int = 3
}
