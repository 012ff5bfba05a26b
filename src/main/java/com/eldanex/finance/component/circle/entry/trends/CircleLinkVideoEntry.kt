/*
 * Carries one video's title, aliyunVideoId, cover picture, videoTime and vid as a list row with
 * its own view type.
 */
package com.eldanex.finance.component.circle.entry.trends

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.module_common.http.base.BaseEntry

data class CircleLinkVideoEntry(
    var videoTitle: String? = null,
    var aliyunVideoId: String? = null,
    // 视频封面图
    var videoPic: String? = null,
    var videoTime: Long = 0,
    var vid: Long = 0
) : BaseEntry, MultiItemEntity {
    /**
     * Declared outside the constructor, so equals, hashCode and copy leave it out.
     */
    override val itemType: Int = 0X50
}
