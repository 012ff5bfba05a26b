package com.eldanex.finance.http.repository

/**
 * 音频专辑购买信息
 */
suspend fun ApRepository.getAudioAlbumOrderInfo(paramsMap: Map<String, Any>) =
    service.getAudioAlbumOrderInfo(paramsMap)
