/*
 * Order payload holding bill number, param, token, sub-type, agent, URLs and raw data as strings,
 * each defaulting to null.
 */
package com.eldanex.finance.component.user.recharge.entry

import com.eldanex.module_common.http.base.BaseEntry

class HuiFuBaoOrderEntry : BaseEntry {
    var billNo: String? = null
    var param: String? = null
    var tokenId: String? = null
    var paySubType: String? = null
    var agentId: String? = null
    var baseUrl: String? = null
    var data: String? = null
    var url: String? = null
}
