/*
 * Suspending CircleRepository extension for the service's myCircles call.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.circle.entry.MyJoinCircleEntry
import com.eldanex.module_common.http.base.BaseListResponse

/**
 * Passes paramsMap straight through, without mapToJsonBody.
 */
suspend fun CircleRepository.myCircles(paramsMap: Map<String, Any>): BaseListResponse<MutableList<MyJoinCircleEntry>> {
    return service.myCircles(paramsMap)
}
