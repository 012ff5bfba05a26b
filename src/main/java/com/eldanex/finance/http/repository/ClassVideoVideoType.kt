/*
 * Calls the service method named classVideoType, not classVideoVideoType, with the map as given;
 * the MutableList result lets callers add or remove items.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.main.classes.video.entry.classy.ClassifyChildVideoEntry
import com.eldanex.module_common.http.base.BaseListResponse

suspend fun classVideoVideoType(paramsMap: Map<String, Any?>): BaseListResponse<MutableList<ClassifyChildVideoEntry>> {
    return ApRepository.service.classVideoType(paramsMap)
}
