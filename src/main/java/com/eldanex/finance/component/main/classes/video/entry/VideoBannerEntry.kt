/*
 * Wraps lecturer banner infos as one multi-type list row, item type 16. It keeps the passed list
 * itself, not a copy.
 */
package com.eldanex.finance.component.main.classes.video.entry

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.module_common.http.base.BaseEntry

class VideoBannerEntry(val mVideoBannerInfos: List<VideoBannerInfoEntry>) : BaseEntry, MultiItemEntity {

    override val itemType: Int = 16
}
