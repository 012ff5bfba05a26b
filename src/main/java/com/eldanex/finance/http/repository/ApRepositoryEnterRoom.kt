package com.eldanex.finance.http.repository

/**
 * 进入直播间
 */
suspend fun ApRepository.enterRoom(paramsMap: Map<String, Any>) = service.enterRoom(paramsMap)
