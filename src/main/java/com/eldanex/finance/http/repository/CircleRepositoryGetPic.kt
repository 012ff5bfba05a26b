/*
 * Sends caller parameters through mapToJsonBody to service.getPic and returns a single
 * ChatResultEntry object response.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.circle.chat.ChatResultEntry
import com.eldanex.module_common.http.base.BaseObjResponse

internal suspend fun CircleRepository.getPic(paramsMap: MutableMap<String, Any>): BaseObjResponse<ChatResultEntry> =
    service.getPic(mapToJsonBody(paramsMap))
