package com.eldanex.finance.http.repository

import com.eldanex.finance.component.live.room.celebration.FlowerRankListEntry
import com.eldanex.module_common.http.base.BaseListResponse

/**
 * 查询活动排行榜
 */
suspend fun selectEventRanking(paramsMap: Map<String, Any>): BaseListResponse<List<FlowerRankListEntry>> = service.selectEventRanking(paramsMap)
