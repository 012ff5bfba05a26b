/*
 * Holds one live-page response: a paged room object plus lists of recommended rooms, recommended
 * lecturers and lecturer courses. Each field starts null, so a missing field stays null.
 */
package com.eldanex.finance.component.main.classes.live

import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.finance.component.live.entry.LiveRoomEntry
import com.eldanex.module_common.http.base.BaseEntry

class ClassLiveEntry :BaseEntry {

    var roomlist: ClassifyLiveEntry? = null//分页对象
    var rqRoom: List<LiveRoomEntry>? = null//推荐直播
    var rqLecturer: List<LectureInfoEntry>? = null //推荐老师
    var lecturerRoom: List<LiveRoomEntry>? = null //老师课程
}
