/*
 * Returns ApRepository.service's VideoInfoEntry list response for the given map, adding no
 * defaults, paging logic or error handling.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.module_common.http.base.BaseListResponse

internal suspend fun getVideoList(paramsMap: Map<String, Any?>): BaseListResponse<List<VideoInfoEntry>> {
    return ApRepository.service.getVideoList(paramsMap)
}
