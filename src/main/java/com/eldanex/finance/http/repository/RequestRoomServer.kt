package com.eldanex.finance.http.repository

import com.eldanex.finance.component.live.play.RoomPortEntry
import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * des   : 获取服务器地址和端口
 */

suspend fun requestRoomServer(paramsMap: Map<String, Any?>): BaseObjResponse<RoomPortEntry>? =
    ApRepository.service.getRoomServer(paramsMap)
