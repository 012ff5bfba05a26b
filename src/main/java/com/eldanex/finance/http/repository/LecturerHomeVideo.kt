/*
 * Suspending wrapper around the service's lecturerHomeVideo request that returns the same entry
 * type as lecturerAlbumOrVideo.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.lecture.home.video.LecturerVideoHomeEntry
import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * 讲师主页
 */
suspend fun lecturerHomeVideo(paramsMap: MutableMap<String, Any>): BaseObjResponse<LecturerVideoHomeEntry> {
    return ApRepository.service.lecturerHomeVideo(paramsMap)
}
