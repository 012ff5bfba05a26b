/*
 * Holds the lecturer page's sections as five nullable lists: fan and hot rankings,
 * recommendations, adverts and the lecturer list. Any of them may be missing.
 */
package com.eldanex.finance.component.lecture.teachers

import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.finance.viewtype.entry.AdImageEntry
import com.eldanex.module_common.http.base.BaseEntry

data class LecturesEntry(
    var lecturerFans: List<LectureInfoEntry>? = null,
    var hotItlb: List<LectureInfoEntry>? = null,
    var recommendLecturer: MutableList<LectureInfoEntry>? = null,
    var advert: List<AdImageEntry>? = null,
    var lecturerList: List<LectureInfoEntry>? = null
) : BaseEntry
