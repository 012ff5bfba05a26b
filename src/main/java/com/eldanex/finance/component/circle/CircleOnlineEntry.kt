/*
 * Plain data holder for a user shown in a circle, with nickname, avatar and ids.
 */
package com.eldanex.finance.component.circle

import com.eldanex.module_common.http.base.BaseEntry

class CircleOnlineEntry : BaseEntry {
    var nickName: String? = null
    var userHeadImage: String? = null
    var userid: Long = 0
    var circlesId: Long = 0
}
