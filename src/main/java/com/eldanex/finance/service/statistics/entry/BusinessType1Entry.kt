package com.eldanex.finance.service.statistics.entry

import com.eldanex.module_common.http.base.BaseEntry

class BusinessType1Entry: BaseEntry {
    /**
     * 业务类型
     */
    val businessType: Int = 1
    /**
     * appVer : string 应用版本号
     * name : string 业务名称
     * triggerTime : 0 触发时间
     */
    var appVer: String? = null
    var name: String? = null
    var triggerTime: Long = 0
}
