package com.eldanex.finance.component.user.collection.live

import com.eldanex.finance.component.circle.entry.CircleInfoEntry
import com.eldanex.finance.component.live.entry.LiveRoomEntry
import com.eldanex.module_common.http.base.BaseEntry

/**
 * 我的收藏直播列表
 */
data class MyCollectionRoomListEntry(
    var list: List<LiveRoomEntry>? = null,
    var favRecommendCircles: List<CircleInfoEntry>? = null
): BaseEntry
