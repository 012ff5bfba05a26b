/*
 * Carries one video's data (ids, title, cover, counts, flags, lecturer and album) as mutable
 * fields with defaults. It is Serializable, so it can travel in an Intent or Bundle, and a
 * MultiItemEntity, so a multi-type adapter takes its layout from view_type.
 */
package com.eldanex.finance.component.video.entry

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.module_common.http.base.BaseEntry
import java.io.Serializable

/**
 * 视频. view_type is the adapter item type, 12 (a row of a video list) by default.
 */
class VideoInfoEntry(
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
        var inRoom: Int = 0,
        var attention: Int = 0,
        var collectionNum: Long = 0,
        var shareCount: Long = 0,
        var albumId: Long? = null,
        var albumName: String? = null,
        var view_type: Int = 12
) : BaseEntry, MultiItemEntity, Serializable {

    /**
     * Returns view_type as it is, so setting view_type on an instance changes which layout the
     * adapter uses for it.
     */
    override val itemType: Int get() = view_type
}
