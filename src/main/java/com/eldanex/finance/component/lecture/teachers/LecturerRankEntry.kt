/*
 * Carries ranked lecturers plus a label; itemType 40 routes it to the rank branch, which shows at
 * most three entries and uses the label to choose the icon and counter.
 */
package com.eldanex.finance.component.lecture.teachers

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.module_common.http.base.BaseEntry

/**
 * 用于显示热门讲师和牛人粉丝
 */
data class LecturerRankEntry(
    @JvmField var mList: List<LectureInfoEntry> = ArrayList(),
    @JvmField var mString: String = ""
) :
    BaseEntry, MultiItemEntity {
    override val itemType: Int = 40
}
