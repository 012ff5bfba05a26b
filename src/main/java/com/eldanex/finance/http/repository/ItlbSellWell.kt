/*
 * Exposes the service's itlbSellWell request as a top-level suspend function that takes a
 * parameter map.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.module_common.http.base.BaseListResponse

/**
 * 课和助教热售课程榜单
 */
suspend fun itlbSellWell(paramsMap: MutableMap<String, Any>): BaseListResponse<List<LectureInfoEntry>> {
    return ApRepository.service.itlbSellWell(paramsMap)
}
