package com.eldanex.finance.http.repository

/**
 * 发起购买音频专辑
 */
suspend fun ApRepository.doAudioAlbumPay(paramsMap: Map<String, Any>) =
    service.doAudioAlbumPay(paramsMap)
