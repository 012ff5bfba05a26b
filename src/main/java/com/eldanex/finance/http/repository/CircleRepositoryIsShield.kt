/*
 * Sends parameters through mapToJsonBody to service.isShield and returns an object response with
 * payload typed Any.
 */
package com.eldanex.finance.http.repository

import com.eldanex.module_common.http.base.BaseObjResponse

internal suspend fun CircleRepository.isShield(paramsMap: MutableMap<String, Any>): BaseObjResponse<Any> =
    service.isShield(mapToJsonBody(paramsMap))
