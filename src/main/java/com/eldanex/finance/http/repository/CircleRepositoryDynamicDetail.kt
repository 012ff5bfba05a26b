/*
 * Converts paramsMap with mapToJsonBody and returns service.dynamicDetail's
 * CircleTrendsDetailEntry response as is; being suspend, it must run in a coroutine.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.circle.info.CircleTrendsDetailEntry
import com.eldanex.module_common.http.base.BaseObjResponse

suspend fun CircleRepository.requestDynamicDetail(paramsMap: Map<String, Any>): BaseObjResponse<CircleTrendsDetailEntry> {
    return service.dynamicDetail(mapToJsonBody(paramsMap))
}
