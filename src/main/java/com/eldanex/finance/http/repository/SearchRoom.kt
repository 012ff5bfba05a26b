package com.eldanex.finance.http.repository

import com.eldanex.finance.component.search.entry.RoomSearchResult
import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * 查询直播间
 */
suspend fun searchRoom(paramsMap: Map<String, Any>): BaseObjResponse<RoomSearchResult> = service.searchRoom(paramsMap)
