/*
 * Extends CircleRepository: params go through mapToJsonBody to the service's updateRemarkName, and
 * that response is returned unchanged.
 */
package com.eldanex.finance.http.repository

import com.eldanex.module_common.http.base.BaseObjResponse

internal suspend fun CircleRepository.updateRemarkName(paramsMap: Map<String, Any>): BaseObjResponse<Any>? {
    return service.updateRemarkName(mapToJsonBody(paramsMap))
}
