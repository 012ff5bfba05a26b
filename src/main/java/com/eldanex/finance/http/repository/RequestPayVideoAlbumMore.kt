/*
 * Suspends while the shared ApRepository service fetches the paid video album list for the given
 * parameter map.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.video.album.VideoAlbumEntry
import com.eldanex.module_common.http.base.BaseListResponse

/**
 * The parameter map is passed on unchanged, and a null from the service is returned as is.
 */
suspend fun requestPayVideoAlbumMore(paramsMap: Map<String, Any?>): BaseListResponse<List<VideoAlbumEntry>>? =
    ApRepository.service.getPayVideoAlbumMore(paramsMap)
