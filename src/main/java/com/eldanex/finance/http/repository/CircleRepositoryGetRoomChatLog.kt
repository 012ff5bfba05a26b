/*
 * Passes caller parameters through mapToJsonBody to service.getRoomChatLog and returns its
 * RoomChatListEntry list response as is.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.circle.manager.fans.page.chatlist.RoomChatListEntry
import com.eldanex.module_common.http.base.BaseListResponse

internal suspend fun CircleRepository.getRoomChatLog(paramsMap: MutableMap<String, Any>): BaseListResponse<List<RoomChatListEntry>> =
    service.getRoomChatLog(mapToJsonBody(paramsMap))
