package com.eldanex.finance.http.repository

import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * <pre>
 *      des   : 房间名
 * </pre>
 */
suspend fun requestRoomName(paramsMap: Map<String, Any?>): BaseObjResponse<String>? =
    ApRepository.service.getRoomName(paramsMap)
