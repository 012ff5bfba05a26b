/*
 * Converts paramsMap with mapToJsonBody and returns service.getChatContentList's BaseListResponse
 * of CircleChatEntry items as received.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.circle.chat.CircleChatEntry
import com.eldanex.module_common.http.base.BaseListResponse

suspend fun CircleRepository.requestGetChatContentList(paramsMap: Map<String, Any>): BaseListResponse<List<CircleChatEntry>> {
    return service.getChatContentList(mapToJsonBody(paramsMap))
}
