/*
 * Carries the lecturers for one horizontal recommendation row; itemType 5 routes it to the
 * adapter's horizontal-list branch.
 */
package com.eldanex.finance.component.lecture.teachers

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.module_common.http.base.BaseEntry

/**
 * 推荐牛人
 */
data class LecturerHorizontalListEntry(var mList: MutableList<LectureInfoEntry> = ArrayList()) :
    BaseEntry, MultiItemEntity {
    override val itemType: Int = 5
}
