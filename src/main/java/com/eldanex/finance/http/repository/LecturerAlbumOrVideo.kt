/*
 * Suspending pass-through to the service's lecturerAlbumOrVideo request; it shares its response
 * type with lecturerHomeVideo in this package.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.lecture.home.video.LecturerVideoHomeEntry
import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * 视频和音频列表类型标识
 */
suspend fun lecturerAlbumOrVideo(paramsMap: MutableMap<String, Any>): BaseObjResponse<LecturerVideoHomeEntry> {
    return ApRepository.service.lecturerAlbumOrVideo(paramsMap)
}
