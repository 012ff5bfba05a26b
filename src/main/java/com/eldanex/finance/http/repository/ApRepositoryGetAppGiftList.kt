package com.eldanex.finance.http.repository

/**
 * 获取礼物列表
 */
suspend fun ApRepository.getAppGiftList(paramsMap: Map<String, Any>) =
    service.getAppGiftList(paramsMap)
