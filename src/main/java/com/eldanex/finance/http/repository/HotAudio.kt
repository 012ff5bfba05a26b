/*
 * Suspending wrapper that forwards the caller's parameter map to the shared service's hotaudio
 * request.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.audio.album.AudioAlbumEntry
import com.eldanex.module_common.http.base.BaseListResponse

/**
 * The list response is returned as is, with no checks here.
 */
suspend fun hotaudio(paramsMap: MutableMap<String, Any>): BaseListResponse<List<AudioAlbumEntry>> {
    return ApRepository.service.hotaudio(paramsMap)
}
