/*
 * Forwards a map with non-null values unchanged to the service and returns the VideoInfoEntry list
 * response it produces.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.module_common.http.base.BaseListResponse

suspend fun collectionVideos(paramsMap: Map<String, Any>):BaseListResponse<List<VideoInfoEntry>>{
    return  ApRepository.service.collectionVideos(paramsMap)
}
