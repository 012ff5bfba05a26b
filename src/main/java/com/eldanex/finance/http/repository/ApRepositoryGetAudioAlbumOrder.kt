package com.eldanex.finance.http.repository

/**
 * 音频专辑购买记录列表
 */
suspend fun ApRepository.getAudioAlbumOrder(paramsMap: Map<String, Any>) =
    service.getAudioAlbumOrder(paramsMap)
