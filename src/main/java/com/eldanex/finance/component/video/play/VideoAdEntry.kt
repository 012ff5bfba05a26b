/*
 * Wraps an AdConfigDB as a multi-type list item of type 67.
 */
package com.eldanex.finance.component.video.play

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.db.AdConfigDB

class VideoAdEntry(val adConfig: AdConfigDB) : MultiItemEntity {
    override val itemType = 67
}
