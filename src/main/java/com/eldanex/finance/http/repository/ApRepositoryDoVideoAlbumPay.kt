package com.eldanex.finance.http.repository

/**
 * 发起购买视频专辑
 */
suspend fun ApRepository.doVideoAlbumPay(paramsMap: Map<String, Any>) =
    service.doVideoAlbumPay(paramsMap)
