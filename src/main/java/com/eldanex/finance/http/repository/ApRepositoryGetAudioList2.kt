package com.eldanex.finance.http.repository

import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.module_common.http.base.BaseListResponse

/**
 * Passes paramsMap to the service unchanged; callers build every request parameter.
 */
internal suspend fun apRepositoryGetAudioList2(paramsMap: Map<String, Any>): BaseListResponse<List<AudioInfoEntry>> = ApRepository.service.getAudioList(paramsMap)
