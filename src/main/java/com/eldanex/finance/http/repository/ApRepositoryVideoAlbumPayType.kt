/*
 * Adds a suspend ApRepository extension that gets a video album's pay types as a list response
 * from service.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.video.album.info.price.VideoAlbumPayTypeEntry
import com.eldanex.module_common.http.base.BaseListResponse

/**
 * 视频专辑支付方式列表
 */
suspend fun ApRepository.videoAlbumPayType(paramsMap: MutableMap<String, Any>): BaseListResponse<List<VideoAlbumPayTypeEntry>>? {
    // The map goes to service as passed in, and its reply comes back unchanged.
    return service.videoAlbumPayType(paramsMap)
}
