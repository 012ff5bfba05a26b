/*
 * Holds one play-info response: an info index entry, a lecturer, an audio list, a list of albums
 * and an integer micRoom. Every field defaults to null, or to 0 for micRoom.
 */
package com.eldanex.finance.component.audio.play.entry

import com.eldanex.finance.component.audio.album.AudioAlbumEntry
import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.module_common.http.base.BaseEntry

data class AudioPlayInfoEntry(
    var info: AudioInfoIndexEntry? = null,
    var lecturer: LectureInfoEntry? = null,
    var list: List<AudioInfoEntry>? = null,
    var likealbum: List<AudioAlbumEntry>? = null,
    var micRoom: Int = 0
) : BaseEntry
