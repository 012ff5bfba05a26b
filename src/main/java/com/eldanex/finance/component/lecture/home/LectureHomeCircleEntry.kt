/*
 * Groups three nullable lists in one response: trend entries, fans' head images and circle info,
 * each null by default.
 */
package com.eldanex.finance.component.lecture.home

import com.eldanex.finance.component.circle.entry.CircleInfoEntry
import com.eldanex.finance.component.circle.entry.CircleTrendsEntry
import com.eldanex.module_common.http.base.BaseEntry

data class LectureHomeCircleEntry(
    var dynamicMaps: MutableList<CircleTrendsEntry>? = null,
    var fans: MutableList<LectureCircleFansImageEntry>? = null,
    var circles: MutableList<CircleInfoEntry>? = null
) : BaseEntry
