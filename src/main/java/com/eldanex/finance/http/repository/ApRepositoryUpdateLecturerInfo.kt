/*
 * Updates the lecturer's details through ApRepository.service and returns a LecturerSettingEntry
 * response.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.lecture.setting.LecturerSettingEntry
import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * 讲师信息更新
 */
suspend fun updateLecturerInfo(paramsMap: Map<String, @JvmSuppressWildcards Any>): BaseObjResponse<LecturerSettingEntry> {
    // The map first goes through ApRepository.mapToJsonBody, so the service receives its result
    // and not the raw map.
    return ApRepository.service.updateLecturerInfo(ApRepository.mapToJsonBody(paramsMap))
}
