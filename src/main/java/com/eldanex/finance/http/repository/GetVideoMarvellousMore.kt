/*
 * Forwards the parameter map unchanged to ApRepository.service.getVideoMarvellousMore and returns
 * its VideoAlbumEntry list response, catching nothing.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.video.album.VideoAlbumEntry
import com.eldanex.module_common.http.base.BaseListResponse

internal suspend fun getVideoMarvellousMore(paramsMap: Map<String, Any?>): BaseListResponse<List<VideoAlbumEntry>> {
    return ApRepository.service.getVideoMarvellousMore(paramsMap)
}
