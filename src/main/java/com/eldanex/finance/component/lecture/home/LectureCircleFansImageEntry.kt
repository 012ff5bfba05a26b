/*
 * Holds one nullable head image string, null by default, as a BaseEntry.
 */
package com.eldanex.finance.component.lecture.home

import com.eldanex.module_common.http.base.BaseEntry

data class LectureCircleFansImageEntry(var userHeadImage: String? = null) : BaseEntry
