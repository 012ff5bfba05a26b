/*
 * Suspends while the service's classLiveData call runs, handing over the map as given and
 * returning its ClassLiveEntry response.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.main.classes.live.ClassLiveEntry
import com.eldanex.module_common.http.base.BaseObjResponse

suspend fun classLiveData(paramsMap: Map<String, Any?>): BaseObjResponse<ClassLiveEntry> {
    return ApRepository.service.classLiveData(paramsMap)
}
