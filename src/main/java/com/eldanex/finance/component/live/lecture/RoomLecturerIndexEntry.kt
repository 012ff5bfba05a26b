/*
 * Holds a room's lecturer index response: bulletin text, the lecturer list, and album and circle
 * lists grouped in maps keyed by Long values.
 */
package com.eldanex.finance.component.live.lecture

import com.eldanex.finance.component.circle.entry.CircleInfoEntry
import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.finance.component.video.album.VideoAlbumEntry
import com.eldanex.module_common.http.base.BaseEntry

class RoomLecturerIndexEntry : BaseEntry {
    var bulletin: String? = null           // 公告
    var lecturers: List<LectureInfoEntry>? = null   //老师信息
    /**
     * Either map may be null as a whole, so callers check it before reading any group.
     */
    var albums: Map<Long, List<VideoAlbumEntry>>? = null    //录播专辑
    var selectManagerCircles: Map<Long, List<CircleInfoEntry>>? = null //圈子信息
}
