package com.eldanex.finance.http.repository

/**
 * 专辑购买方式
 */
suspend fun ApRepository.getAlbumPayType(paramsMap: Map<String, Any>) =
    service.getAlbumPayType(paramsMap)
