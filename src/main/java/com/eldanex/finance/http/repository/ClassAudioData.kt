/*
 * Passes the given parameter map unchanged to the shared service and returns its ClassAudioEntry
 * object response.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.main.classes.audio.entry.ClassAudioEntry
import com.eldanex.module_common.http.base.BaseObjResponse

suspend fun classAudioData(paramsMap: Map<String, Any?>): BaseObjResponse<ClassAudioEntry> {
    return ApRepository.service.classAudioData(paramsMap)
}
