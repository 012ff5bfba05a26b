package com.eldanex.finance.http.repository

import com.eldanex.finance.component.live.room.flower.SentFlowerEntry
import com.eldanex.module_common.http.base.BaseListResponse

/**
 * 查询已送鲜花
 */
suspend fun sentFlower(paramsMap: Map<String, Any>): BaseListResponse<List<SentFlowerEntry>> = service.sentFlower(paramsMap)
