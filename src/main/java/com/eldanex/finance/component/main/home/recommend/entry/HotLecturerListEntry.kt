/*
 * Wraps the lecturer list as one multi-type list row whose itemType is fixed at 5, so the whole
 * set renders as a single section.
 */
package com.eldanex.finance.component.main.home.recommend.entry

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.component.lecture.entry.LectureInfoEntry

/**
 * @description: 热门讲师
 */
class HotLecturerListEntry(lecturer: List<LectureInfoEntry>) : MultiItemEntity {

    val lecturer = lecturer

    override val itemType: Int
        get() =  5
}
