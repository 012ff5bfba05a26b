package com.eldanex.finance.http.repository

import com.eldanex.finance.component.lecture.setting.LecturerSettingEntry
import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * Unlike most siblings, the map goes through ApRepository.mapToJsonBody before reaching the
 * service.
 */
internal suspend fun apRepositoryGetLecturerInfo2(paramsMap: Map<String, Any>): BaseObjResponse<LecturerSettingEntry> = ApRepository.service.getLecturerInfo(ApRepository.mapToJsonBody(paramsMap))
