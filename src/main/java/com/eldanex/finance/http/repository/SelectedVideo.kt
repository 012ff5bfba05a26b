package com.eldanex.finance.http.repository

import com.eldanex.finance.component.video.album.VideoAlbumEntry
import com.eldanex.module_common.http.base.BaseListResponse

/**
 * 查询精选视频
 */
suspend fun selectedVideo(paramsMap: Map<String, Any>): BaseListResponse<List<VideoAlbumEntry>> = service.selectedVideo(paramsMap)
