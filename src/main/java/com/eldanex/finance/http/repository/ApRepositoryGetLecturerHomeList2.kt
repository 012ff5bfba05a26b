package com.eldanex.finance.http.repository

import com.eldanex.finance.component.lecture.teachers.LecturesEntry
import com.eldanex.module_common.http.base.BaseObjResponse

/**
 * Yields a single LecturesEntry object wrapped in BaseObjResponse, not a list.
 */
internal suspend fun apRepositoryGetLecturerHomeList2(paramsMap: Map<String, Any>): BaseObjResponse<LecturesEntry> = ApRepository.service.getLecturerHomeList(paramsMap)
