/*
 * Pairs one video's details with its lecturer's info, plus a living status as an int and a
 * subscriber flag.
 */
package com.eldanex.finance.component.video.list

import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.module_common.http.base.BaseEntry

data class GoodVideoInfoEntry(
    var videoInfo: VideoInfoEntry? = null,
    var lecturerInfo: LectureInfoEntry? = null,
    var living:Int = 0,
    var subscriber:Boolean = false
) : BaseEntry {




}
