/*
 * Invoking an instance forwards the stored parameter map unchanged to
 * ApRepository.service.userSubVideoAlbums and returns its list response of VideoAlbumEntry items.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.video.album.VideoAlbumEntry
import com.eldanex.module_common.http.base.BaseListResponse

/**
 * 获取订阅专辑 视频课程
 */
private class UserSubVideoAlbums(private val paramsMap: Map<String, Any>) {
    suspend operator fun invoke(): BaseListResponse<List<VideoAlbumEntry>> {
        return ApRepository.service.userSubVideoAlbums(paramsMap)
    }
}
