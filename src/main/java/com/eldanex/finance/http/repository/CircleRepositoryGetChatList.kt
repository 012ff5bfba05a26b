/*
 * Passes caller parameters through mapToJsonBody to service.getChatList and returns its
 * CircleChatListEntry list response as is.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.circle.detail.chat.CircleChatListEntry
import com.eldanex.module_common.http.base.BaseListResponse

internal suspend fun CircleRepository.getChatList(paramsMap: MutableMap<String, Any>): BaseListResponse<List<CircleChatListEntry>> =
    service.getChatList(mapToJsonBody(paramsMap))
