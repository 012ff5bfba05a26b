/*
 * Message-count data holding a fans count and a nested user unread count.
 */
package com.eldanex.finance.component.main.main.msg

import com.eldanex.module_common.http.base.BaseEntry

class MsgEntry : BaseEntry {

    var fansMsg:Int=0
    var userMsg: UserMsgEntry? =null
}
