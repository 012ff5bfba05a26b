/*
 * Carries two nullable album lists, the lecturer's own and recommended ones, both null until set.
 */
package com.eldanex.finance.component.lecture.home.audio

import com.eldanex.finance.component.audio.album.AudioAlbumEntry
import com.eldanex.module_common.http.base.BaseEntry

class LecturerAudioAlbumEntry : BaseEntry {
    var lecturerAlbum: List<AudioAlbumEntry>? = null //讲师专辑列表
    var recommendAlbum: List<AudioAlbumEntry>? = null //推荐专辑列表
}
