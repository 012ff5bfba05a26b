/*
 * Suspending CircleRepository extension for the service's sendChatMsg call.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.circle.chat.ChatResultEntry
import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * The params go through mapToJsonBody, and the payload is typed as ChatResultEntry.
 */
suspend fun CircleRepository.sendChatMsg(paramsMap: Map<String, Any>): BaseObjResponse<ChatResultEntry> =
    service.sendChatMsg(mapToJsonBody(paramsMap))
