/*
 * Holds one circle chat message and gives a multi-item list adapter its row type, chosen from who
 * sent it and its chatType.
 */
package com.eldanex.finance.component.circle.chat

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.eldanex.finance.app.UserSateManager
import com.eldanex.module_common.http.base.BaseEntry

data class CircleChatEntry(
    var id: Long = 0,
    var sendTime: Long = 0,
    var circlesId: Long = 0,
    var sendUserId: Long = 0,
    var receiveUserId: Long = 0,
    var receiveUserIds: String? = null, // 可能会有多个接收者

    var content: String? = null,
    var picSize: String? = null,

    var sendUserNickName: String? = null,
    var sendUserImage: String? = null,
    var receiveUserNickName: String? = null,
    var receiveUserImage: String? = null,
    var view_type: Int = 0,

    var chatType: Int = 0,
    var imgLoadState: Int = 0
) : BaseEntry, MultiItemEntity {

    /**
     * Computed on each read and also written into view_type, so reading itemType changes the
     * entry; an entry sent by the current user with chatType 1 gives 28, another user's gives 29.
     */
    override val itemType: Int get() {
        // 根据发送者是否为当前用户以及 chatType 决定条目类型
        view_type = if (UserSateManager.userLongID == sendUserId) {
            // Any chatType other than 1, including the default 0, falls to 90 here, or 91 below.
            if (chatType == 1) {
                28
            } else
                90
        } else {
            if (chatType == 1) {
                29
            } else
                91
        }
        return view_type
    }
}
