/*
 * Suspending wrapper that forwards a parameter map to ApRepository.service.audioPlayInfo.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.audio.play.entry.AudioPlayInfoEntry
import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * 音频播放详情
 * */
suspend fun audioPlayInfo(paramsMap: Map<String, Any>): BaseObjResponse<AudioPlayInfoEntry> {
    // No keys are added or validated here, and the response is returned as is.
    return ApRepository.service.audioPlayInfo(paramsMap)
}
