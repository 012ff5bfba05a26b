package com.eldanex.finance.component.lecture.home

import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.module_common.http.base.BaseEntry

/**
 * 讲师主页数据基本信息
 */
data class LecturerHomeInfoEntry(
    var info: LectureInfoEntry? = null, //基本信息
    var videoPlayCount: VideoPlayCountEntry? = null,
    var audioPlayCount: AudioPlayCountEntry? = null,
    var living: Int = 0, // 开播状态
    var flowers: MutableList<FlowerEntry>? = null // 历史送花
) : BaseEntry
