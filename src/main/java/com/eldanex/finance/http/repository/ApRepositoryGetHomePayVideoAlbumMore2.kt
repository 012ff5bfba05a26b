package com.eldanex.finance.http.repository

import com.eldanex.finance.component.video.album.VideoAlbumEntry
import com.eldanex.module_common.http.base.BaseListResponse

/**
 * Forwards paramsMap unchanged; the result is a list wrapped in BaseListResponse.
 */
internal suspend fun apRepositoryGetHomePayVideoAlbumMore2(paramsMap: Map<String, Any>): BaseListResponse<List<VideoAlbumEntry>> = ApRepository.service.getHomePayVideoAlbumMore(paramsMap)
