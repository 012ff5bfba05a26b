/*
 * Converts paramsMap with mapToJsonBody, then suspends on service.circlesClassifyList and returns
 * its list response as is.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.circle.entry.CircleInfoEntry
import com.eldanex.module_common.http.base.BaseListResponse

/**
 * 圈子-分类列表
 */
suspend fun CircleRepository.circlesClassifyList(
    paramsMap: Map<String, Any>
): BaseListResponse<List<CircleInfoEntry>> {
    val body = mapToJsonBody(paramsMap)
    return service.circlesClassifyList(body)
}
