/*
 * Converts paramsMap with mapToJsonBody and returns service.getChatFansListNode's BaseListResponse
 * of CircleSecondNodeEntry items; the map is passed whole, unchecked.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.circle.manager.fans.list.entry.CircleSecondNodeEntry
import com.eldanex.module_common.http.base.BaseListResponse

suspend fun CircleRepository.requestGetChatFansListNode(paramsMap: Map<String, Any>): BaseListResponse<List<CircleSecondNodeEntry>> {
    return service.getChatFansListNode(mapToJsonBody(paramsMap))
}
