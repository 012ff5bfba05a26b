/*
 * Holds one video row for a list: title, shelf time, duration, size, cover, view and vote counts,
 * like and collection flags, and lecturer details. Every field is mutable with a default, so an
 * instance can be built empty and filled field by field.
 */
package com.eldanex.finance.component.video.list

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.module_common.http.base.BaseEntry

class GoodVideoEntry(
        var vid: Long = 0,
        var videoTitle: String? = null,
        var shelfTime: String? = null,
        var videoTime: Long = 0,
        var videoSize: Long = 0,
        var videoPic: String? = null,
        var videoRemark: String? = null,
        var view: Long = 0,
        var vote: Long = 0,
        var like: Boolean = false,
        var videoSource: Int = 0,
        var collection: Boolean = false,
        var lecturerGgid: Long = 0,
        var nickname: String? = null,
        var aliyunVideoId: String? = null,
        var avatar: String? = null,
        var info: LectureInfoEntry? = null,
        var model: Int = 0,
        var inRoom: Int = 0
) : BaseEntry, MultiItemEntity {
    /**
     * Every instance reports this same item type, whatever its fields hold; a multi-item list
     * adapter reads it to choose the row layout.
     */
    override val itemType: Int = 103

}
