/*
 * Holds a manager's user id, head image, name and room id; the numbers default to 0 and the
 * strings to null.
 */
package com.eldanex.finance.component.circle.detail

import com.eldanex.module_common.http.base.BaseEntry

data class ManagerUserIdEntry(
    var userid: Long = 0,
    var userHeadImage: String? = null,
    var userName: String? = null,
    var roomId: Int = 0,
) :BaseEntry {
}
