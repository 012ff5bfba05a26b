package com.eldanex.finance.http.repository

import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * <pre>
 *      des   : 房间标题
 * </pre>
 */
suspend fun requestRoomTitle(paramsMap: Map<String, Any?>): BaseObjResponse<String>? =
    ApRepository.service.getRoomTitle(paramsMap)
