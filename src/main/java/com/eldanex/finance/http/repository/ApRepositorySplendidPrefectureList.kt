/*
 * Fetches the premium-zone album list through ApRepository.service as one suspend call.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.audio.album.AudioAlbumEntry
import com.eldanex.module_common.http.base.BaseListResponse

/**
 * 精品专区列表
 */
suspend fun splendidPrefectureList(
    paramsMap: Map<String, @JvmSuppressWildcards Any>
): BaseListResponse<List<AudioAlbumEntry>> {
    // The parameter map is passed on unconverted, and the list response is returned as is.
    return ApRepository.service.splendidPrefectureList(paramsMap)
}
