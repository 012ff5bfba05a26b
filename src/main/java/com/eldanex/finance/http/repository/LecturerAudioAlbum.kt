/*
 * Relays the caller's parameter map to the service's lecturerAudioAlbum request and returns its
 * object response directly.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.lecture.home.audio.LecturerAudioAlbumEntry
import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * 专辑讲师主页
 */
suspend fun lecturerAudioAlbum(paramsMap: MutableMap<String, Any>): BaseObjResponse<LecturerAudioAlbumEntry> {
    return ApRepository.service.lecturerAudioAlbum(paramsMap)
}
