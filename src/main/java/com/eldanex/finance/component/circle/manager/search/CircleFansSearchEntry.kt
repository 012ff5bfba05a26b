package com.eldanex.finance.component.circle.manager.search

import com.eldanex.module_common.http.base.BaseEntry

/**
 * @Description: 粉丝搜索列表bean
 */
data class CircleFansSearchEntry(
    var peopleNickName: String? = null,
    var peopleHeadImage: String? = null,
    var remarkName: String? = null,
    var groupName: String? = null,
    var groupId: Long = 0,
    var peopleId: Long = 0,
    var onLine: Int = 0,
    var isSelect: Boolean = false
) : BaseEntry
