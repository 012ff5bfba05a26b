package com.eldanex.finance.http.repository

/**
 * 直播间关注取关
 */
suspend fun ApRepository.doRoomFav(paramsMap: Map<String, Any>) = service.doRoomFav(paramsMap)
