/*
 * Holds one entry of a circle's fan list as a mutable BaseEntry, with the fan's and group's
 * identity, status flags and interaction counts.
 */
package com.eldanex.finance.component.circle.manager.fans.page

import com.eldanex.module_common.http.base.BaseEntry

/**
 * All parameters have defaults, so it can be built with no arguments, leaving ids and counts at 0
 * and strings null.
 */
data class CircleFansPageEntry(
    var fansNickName: String? = null,
    var groupName: String? = null,
    var fansId: Long = 0,
    var groupId: Long = 0,
    var fansRemarkName: String? = null,
    var fansHeadImage: String? = null,
    var time: String? = null,
    var onLine: Int = 0,
    var privateTalkType: Int = 0,
    var onlineSign: Int = 0,
    var commentNum: Long = 0,
    var visitNum: Long = 0,
    var goodNum: Long = 0,
    var relayNum: Long = 0,
) : BaseEntry
