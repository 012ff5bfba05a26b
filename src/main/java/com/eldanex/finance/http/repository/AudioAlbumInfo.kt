/*
 * Suspending wrapper that passes a parameter map to ApRepository.service.audioAlbumInfo.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.audio.album.info.AudioAlbumIndexEntry
import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * 音频专辑详情
 * */
suspend fun audioAlbumInfo(paramsMap: Map<String, Any>): BaseObjResponse<AudioAlbumIndexEntry> {
    // The map goes through untouched, with no keys added or checked here.
    return ApRepository.service.audioAlbumInfo(paramsMap)
}
