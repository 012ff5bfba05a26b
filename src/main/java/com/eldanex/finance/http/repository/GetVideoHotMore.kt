/*
 * Delegates to ApRepository.service with the unchanged parameter map, returning its
 * VideoAlbumEntry list response with no error handling.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.video.album.VideoAlbumEntry
import com.eldanex.module_common.http.base.BaseListResponse

internal suspend fun getVideoHotMore(paramsMap: Map<String, Any?>): BaseListResponse<List<VideoAlbumEntry>> {
    return ApRepository.service.getVideoHotMore(paramsMap)
}
