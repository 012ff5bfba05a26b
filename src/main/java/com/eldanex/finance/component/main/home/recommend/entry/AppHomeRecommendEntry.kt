package com.eldanex.finance.component.main.home.recommend.entry

import com.eldanex.finance.component.audio.album.AudioAlbumEntry
import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.finance.component.live.entry.LiveRoomEntry
import com.eldanex.finance.component.main.home.recommend.banner.BannerEntry
import com.eldanex.finance.component.video.album.VideoAlbumEntry
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.module_common.http.base.BaseEntry

/**
 * Holds the home recommendation response, with one nullable field per section. The sections are
 * banners, lecturer live rooms, a SelfRoomEntry, lecturers, audio and video albums, small videos,
 * hot audio, paid albums and a RecommendRoomEntry under rotate. Every field stays null unless
 * filled, so callers must check each one before wrapping it into a row entry such as
 * BannerListEntry or PaidAlbumEntry.
 */
class AppHomeRecommendEntry : BaseEntry{

    var banner : List<BannerEntry>? = null

    var lecturerRoom : MutableList<LiveRoomEntry>? = null

    var selfRoom : SelfRoomEntry? = null

    var lecturer : List<LectureInfoEntry>? = null

    var audio : List<AudioAlbumEntry>? = null

    var smallVideo : MutableList<VideoInfoEntry>? = null

    var hotAudio : List<AudioInfoEntry>? = null

    var video : List<VideoAlbumEntry>? = null

    var payalbum : List<PaidAlbumInfoEntry>? = null

    var rotate : RecommendRoomEntry? = null

}
