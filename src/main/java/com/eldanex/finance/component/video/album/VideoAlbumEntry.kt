/*
 * Holds one video album list entry, along with course, price, live-room and subscriber fields.
 * Implementing MultiItemEntity lets a multi-type list adapter pick this entry's layout from
 * itemType.
 */
package com.eldanex.finance.component.video.album

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.module_common.http.base.BaseEntry

/**
 * view_type defaults to 15, so an entry built without it reports item type 15. The other fields
 * default to zero, false or null.
 */
data class VideoAlbumEntry(
    var view_type: Int = 15,
    var albumId: Long = 0,
    var albumName: String? = null,
    var albumPic: String? = null,
    var albumDesc: String? = null,
    var videoNum: Int = 0,
    var viewNum: Long = 0,
    var lecturerGgid: Long = 0,
    var subNum: Long = 0,
    var nickname: String? = null,
    var labelList: MutableList<LabelListEntry>? = null,
    var subscriber: Boolean = false,
    var videoPic: String? = null,
    var vid: Long = 0,
    var positionType: Int = 0,
    var type: Int = 0,
    var courseInfo: String? = null, // 课程简介
    var lecturerInfo: String? = null, // 讲师简介
    var coursePic: String? = null, // 产品封面
    var originalPrice: Int = 0, // 产品原价
    var realPrice: Int = 0, // 产品现价
    var saleStatus: Int = 0, // 产品销售状态

    var roomId: Int = 0, // 老师直播间号
    var roomMicUid: Int = 0,
    var endTime: String? = null,

    var currentTime: Long = 0,
    var giftDays: Int = 0,
    var sysId: Int = 0,
    var classifyTitle: String? = null,
    var qq: String? = null
) : BaseEntry, MultiItemEntity {
    /**
     * itemType reads view_type on every access, so changing view_type after construction changes
     * the layout the adapter chooses.
     */
    override val itemType: Int get() = view_type
}
