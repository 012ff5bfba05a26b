/*
 * Converts the parameter map into a JSON body with mapToJsonBody and returns service.pushCount's
 * response for it unchanged.
 */
package com.eldanex.finance.http.repository

import com.eldanex.module_common.http.base.BaseObjResponse

internal suspend fun ApRepository.pushCount(paramsMap : Map<String, Any?>): BaseObjResponse<Any>{
    return service.pushCount(mapToJsonBody(paramsMap))
}
