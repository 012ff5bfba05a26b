/*
 * Response data pairing a video id with its playback credential.
 */
package com.eldanex.finance.component.video.player

import com.eldanex.module_common.http.base.BaseEntry

class VideoAuthEntry: BaseEntry {
    //视频id
    var aliyunVideoId = ""

    //视频播放凭证
    var auth = ""
}
