/*
 * Serializes the parameters with mapToJsonBody before calling service.reportRoom, returning its
 * response unchanged.
 */
package com.eldanex.finance.http.repository

import com.eldanex.module_common.http.base.BaseObjResponse

internal suspend fun ApRepository.reportRoom(paramsMap: Map<String, Any?>): BaseObjResponse<Any>{
    return service.reportRoom(mapToJsonBody(paramsMap))
}
