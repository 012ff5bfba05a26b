package com.eldanex.finance.http.repository

import com.eldanex.finance.component.audio.album.AudioAlbumEntry
import com.eldanex.module_common.http.base.BaseListResponse

/**
 * <pre>
 *      des   : 付费专辑
 * </pre>
 */
suspend fun requestPayAudioAlbumList(paramsMap: Map<String, Any?>): BaseListResponse<List<AudioAlbumEntry>>? =
    ApRepository.service.getPayAudioAlbumList(paramsMap)
