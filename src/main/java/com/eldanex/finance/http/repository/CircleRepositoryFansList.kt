/*
 * Converts paramsMap with mapToJsonBody and returns service.fansList's CircleFansListEntry
 * response without inspecting or catching anything.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.circle.detail.CircleFansListEntry
import com.eldanex.module_common.http.base.BaseObjResponse

suspend fun CircleRepository.requestFansList(paramsMap: Map<String, Any>): BaseObjResponse<CircleFansListEntry> {
    return service.fansList(mapToJsonBody(paramsMap))
}
