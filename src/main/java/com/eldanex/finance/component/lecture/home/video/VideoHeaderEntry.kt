/*
 * Row of view type 45 with no data; the adapter inflates item_video_header for it but binds
 * nothing.
 */
package com.eldanex.finance.component.lecture.home.video

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.module_common.http.base.BaseEntry

class VideoHeaderEntry : BaseEntry, MultiItemEntity {

    override val itemType: Int
        get() = 45

}
