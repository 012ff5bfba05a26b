/*
 * Holds one unread count; MsgEntry nests it as its userMsg field.
 */
package com.eldanex.finance.component.main.main.msg

import com.eldanex.module_common.http.base.BaseEntry

class UserMsgEntry : BaseEntry {

    var unread=0
}
