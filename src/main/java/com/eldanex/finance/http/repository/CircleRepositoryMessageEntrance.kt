/*
 * Suspending CircleRepository extension that wraps the service's messageEntrance call.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.message.UserMessageEntry
import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * The params map goes through mapToJsonBody, and the response is returned as is.
 */
suspend fun CircleRepository.messageEntrance(paramsMap: Map<String, Any>): BaseObjResponse<UserMessageEntry> =
    service.messageEntrance(mapToJsonBody(paramsMap))
