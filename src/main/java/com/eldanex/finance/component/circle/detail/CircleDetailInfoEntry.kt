package com.eldanex.finance.component.circle.detail

import com.eldanex.module_common.http.base.BaseEntry

/**
 * 圈子详情及用户上麦信息
 * */
data class CircleDetailInfoEntry(

    var circleDetail: CircleDetailEntry? = null,
    var isUsersOnMic: Map<Long,Int>? = null // key:用户id   value: 标记用户是否在麦位上
) : BaseEntry
