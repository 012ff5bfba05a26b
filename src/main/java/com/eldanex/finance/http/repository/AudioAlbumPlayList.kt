/*
 * Suspending wrapper that returns the list response from ApRepository.service.audioAlbumPlayList
 * for a parameter map.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.module_common.http.base.BaseListResponse

/**
 * 音频专辑的音频列表
 * */
suspend fun audioAlbumPlayList(paramsMap: Map<String, Any>): BaseListResponse<List<AudioInfoEntry>> {
    // The map is passed through unchanged, and the BaseListResponse is returned without filtering.
    return ApRepository.service.audioAlbumPlayList(paramsMap)
}
