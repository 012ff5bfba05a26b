/*
 * Marks an empty trend list in the follow feed, shown as item type 104.
 */
package com.eldanex.finance.component.main.home.follow

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.module_common.http.base.BaseEntry

class LectureNoTrend : BaseEntry, MultiItemEntity {
    override val itemType: Int = 104
}
