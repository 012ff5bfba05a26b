/*
 * Describes one official album: its ids, name, description, images, counts and whether it is
 * subscribed. When a value is absent, numeric fields stay 0 and strings stay null.
 */
package com.eldanex.finance.component.main.classes.video.entry

import com.eldanex.module_common.http.base.BaseEntry

class VideoAlbumOfficialEntry : BaseEntry {
    /**
     * 专辑id
     */
    var albumId: Long = 0
    /**
     * 创建人id
     */
    var lecturerGgid:Long = 0
    var albumName: String? = null
    /**
     * 专辑简介
     */
    var albumDesc: String? = null
    /**
     * 专辑封面图
     */
    var albumPic: String? = null
    var videoPic: String? = null
    var videoNum: Long = 0
    var vid: Long = 0
    var viewNum: Long = 0

    /**
     * 是否订阅
     */
    var subscriber=false
}
