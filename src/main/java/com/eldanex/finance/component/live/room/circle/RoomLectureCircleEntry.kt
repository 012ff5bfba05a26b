package com.eldanex.finance.component.live.room.circle

import com.eldanex.finance.component.circle.entry.CircleInfoEntry
import com.eldanex.module_common.http.base.BaseEntry

/**
 * circle is nullable and has to be checked before use.
 */
class RoomLectureCircleEntry : BaseEntry {
    //是否为圈主 0 否 1 是
    var isManage = 0

    //是否圈子成员 0：否  1：是
    var isIn = 0

    //圈子详情
    var circle: CircleInfoEntry? = null
}
