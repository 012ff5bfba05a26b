/*
 * Response envelope carrying a status code, a message and one HuiFuBaoOrderEntry payload.
 */
package com.eldanex.finance.component.user.recharge.entry

import com.eldanex.module_common.http.base.BaseEntry

class HuiFuBaoOrderBaseEntry : BaseEntry {
    var code = 0
    var message: String? = null
    var data: HuiFuBaoOrderEntry? = null
}
