package com.eldanex.finance.component.circle.detail.chat

import com.eldanex.module_common.http.base.BaseEntry

/*===============================================================================
   各圈聊列表
===============================================================================*/
data class CircleChatListEntry(
    var createTime: String? = null,
    var peopleHeadImage: String? = null,
    var peopleNickName: String? = null,
    var remarkName: String? = null,
    var content: String? = null,
    var peopleId: Long = 0,
    //阅读状态，0：未读，1：已读
    var readStatus: Byte = 1,
    //标签：1：牛人，2：助理，3：普通用户，下同
    var type: Byte = 0,
    //聊天类型，0聊两句，1系统通知，2图片聊天，3混合，下同
    var chatType: Int = 0,
    //是否在线，1在线
    var onLine: Int = 0
) : BaseEntry
