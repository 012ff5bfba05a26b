package com.eldanex.finance.http.repository

import com.eldanex.finance.component.audio.player.AudioPlayEntry
import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * Suspends, so call it from a coroutine; the map is forwarded unchanged.
 */
internal suspend fun apRepositoryGetAudioPlayUrl2(paramsMap: Map<String, Any>): BaseObjResponse<AudioPlayEntry> = ApRepository.service.getPlayUrl(paramsMap)
