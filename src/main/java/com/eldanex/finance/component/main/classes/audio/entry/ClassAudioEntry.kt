/*
 * Holds the sections returned by ApRepository.classAudioData; every field is nullable and starts
 * null, so each section must be checked before use.
 */
package com.eldanex.finance.component.main.classes.audio.entry

import com.eldanex.finance.component.audio.album.AudioAlbumEntry
import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.finance.component.lecture.entry.LectureInfoEntry
import com.eldanex.finance.component.main.classes.audio.entry.classy.TypeAudioEntry
import com.eldanex.finance.component.main.home.recommend.entry.PaidAlbumInfoEntry
import com.eldanex.module_common.http.base.BaseEntry

/**
 * 课堂 音频页 实体
 */
class ClassAudioEntry : BaseEntry {

    var typeAudio: TypeAudioEntry? = null       //音频分类
    var jingcai: List<AudioAlbumEntry>? = null
    var rqlist: List<AudioAlbumEntry>? = null
    var hotlecturer: List<LectureInfoEntry>? = null //   人气导师
    var sublist: List<AudioAlbumEntry>? = null
    var hotaudio: List<AudioAlbumEntry>? = null //   热门内容
    /**
     * Unlike the album lists, this section holds single AudioInfoEntry items.
     */
    var dailylistening: List<AudioInfoEntry>? = null    //    每日必听
    /**
     * Uses PaidAlbumInfoEntry rather than AudioAlbumEntry.
     */
    var payAlbum: List<PaidAlbumInfoEntry>? = null      //    付费专辑
}
