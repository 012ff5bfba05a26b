/*
 * Holds one chat log row from getRoomChatLog: sender and receiver ids and names, a datetime the
 * adapter formats, and message text.
 */
package com.eldanex.finance.component.circle.manager.fans.page.chatlist

import com.eldanex.module_common.http.base.BaseEntry

data class RoomChatListEntry(

    var userId: Long = 0L,

    var receiverId: Long = 0L,

    var username: String? = null,

    var receiverName: String? = null,

    var datetime: Long = 0,

    var chatMsg: String? = null,


    ) : BaseEntry {

}
