/*
 * Suspends on the service's classVideoData call with the unchanged map and returns the
 * ClassVideoEntry object response it gives.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.main.classes.video.entry.ClassVideoEntry
import com.eldanex.module_common.http.base.BaseObjResponse

suspend fun classVideoData(paramsMap: Map<String, Any?>): BaseObjResponse<ClassVideoEntry> {
    return ApRepository.service.classVideoData(paramsMap)
}
