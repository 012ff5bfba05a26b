/*
 * Holds one lecturer's video card: the lecturer's id, avatar and nickname, the video's title,
 * cover and intro, and two video identifiers, numeric vid and the Aliyun video id string.
 */
package com.eldanex.finance.component.main.classes.video.entry

import com.eldanex.module_common.http.base.BaseEntry

class VideoBannerInfoEntry : BaseEntry {
    var introduce: String? = null
    var videoPic: String? = null
    var lecturerGgid: Long = 0
    var avatar: String? = null
    var nickname: String? = null
    var aliyunVideoId: String? = null
    var videoTitle: String? = null
    var vid: Long = 0
}
