/*
 * Pairs an ad type code with a payload of any type and an optional image.
 */
package com.eldanex.finance.component.live.chat.ad

class RoomAdConfigEntry<T>(var adType: Int = 0,
                           var param: T,
                           var adImg: String? = null
) {

    companion object {
        const val TYPE_OPEN_COUNT = 1  //开户
        const val TYPE_CELEBRATION = 2  //礼物庆典
        const val TYPE_ROOM_AD = 3  //房间公告
    }
}
