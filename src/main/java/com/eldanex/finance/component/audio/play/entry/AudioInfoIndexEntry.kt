/*
 * Holds one audio item's title, lecturer, album, play statistics, pricing, sale and
 * interactive-room details as a mutable record typed as a BaseEntry.
 */
package com.eldanex.finance.component.audio.play.entry

import com.eldanex.module_common.http.base.BaseEntry

/**
 * Every property has a default, so the class can be built with no arguments; audioModel alone
 * starts at 1, the rest at 0 or null. Being a data class, equals, hashCode and copy cover all
 * properties, and since each is var, changing one after the object is used as a hash key changes
 * its hash.
 */
data class AudioInfoIndexEntry(
    var id: Long = 0,
    var lecturerGgid: Long = 0,
    var title: String? = null,
    var lecturerName: String? = null,
    var albumTitle: String? = null,
    var timeSize: Long = 0,
    var playNum: Long = 0,
    var updateTime: String? = null,
    var isCollect: Int = 0,
    var audioNum: Int = 0,
    var albumId: Long = 0,
    var currentTime: Long = 0,
    var pic: String? = null,
    var referral: String? = null,
    var labels: List<String>? = null,
    var albumSubNum: Long = 0,
    var isSub: Int = 0,
    var type: Int = 0,
    var originalPrice: Int = 0,
    var realPrice: Int = 0,
    var audioModel: Int = 1,//语音类型
    var roomId: Int = 0,//互动房间号
    var sort: Int = 0,//排序
    var courseInfo: String? = null,//课程介绍
    var lecturerInfo: String? = null,//讲师介绍
    var coursePic: String? = null,
    var albumType: Int = 0,//课程类型
    var roomMicUid: Int = 0,//互动房间上麦uid
    var saleStatus: Int = 0,//课程销售状态
    var giftDays: Int = 0,//赠送天数
    var endTime: String? =null,//课程到期时间
    var qq: String? =null
) : BaseEntry
