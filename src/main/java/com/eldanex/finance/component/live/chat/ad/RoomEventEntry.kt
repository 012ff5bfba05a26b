/*
 * Holds an event ID, zero by default, and its image.
 */
package com.eldanex.finance.component.live.chat.ad

import com.eldanex.module_common.http.base.BaseEntry

class RoomEventEntry : BaseEntry{
    //活动ID
    var eventId: Int = 0
    //活动图片
    var img: String? = null
}
