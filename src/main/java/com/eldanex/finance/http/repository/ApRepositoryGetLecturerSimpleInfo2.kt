package com.eldanex.finance.http.repository

import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * The map goes to getLecturerSimpleInfo unchanged, without mapToJsonBody conversion.
 */
internal suspend fun apRepositoryGetLecturerSimpleInfo2(paramsMap: Map<String, Any>): BaseObjResponse<LectureInfoEntry> = ApRepository.service.getLecturerSimpleInfo(paramsMap)
