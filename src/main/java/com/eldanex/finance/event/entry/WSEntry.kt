/*
 * Mutable BaseEntry holding an integer type, size fields and nullable title and content, with
 * named type codes in its companion.
 */
package com.eldanex.finance.event.entry

import com.eldanex.module_common.http.base.BaseEntry

class WSEntry:BaseEntry {
    companion object{
       const val WS_CELEBRATION_FLOWER = 1606//通知用户抢中花朵
        const val WS_UP_MIC_STATE = 1003 //上下麦状态
        const val WS_ROOM_MARQUEE = 1005 //房间跑马灯
        const val WS_CIRCLE_CHAT = 1101 //圈子聊天
        const val WS_CIRCLE_ONLINE = 1102 //圈内人响应
        const val WS_INVITED_SUCCESS = 2201 //邀请成功提醒
    }
    /**
     * Defaults to 0, which matches none of the companion codes.
     */
    var type = 0
    var width = 0
    var height = 0
    var title:String? = null
    var content:String? = null
}
