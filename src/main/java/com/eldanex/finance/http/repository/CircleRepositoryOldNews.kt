/*
 * Suspending CircleRepository extension for the service's oldNews call.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.circle.message.CircleMessageListEntry
import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * Sends mapToJsonBody(paramsMap) and returns the service response as is.
 */
suspend fun CircleRepository.oldNews(paramsMap: Map<String, Any>): BaseObjResponse<CircleMessageListEntry> =
    service.oldNews(mapToJsonBody(paramsMap))
