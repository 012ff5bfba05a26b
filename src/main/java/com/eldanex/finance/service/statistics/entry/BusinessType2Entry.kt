package com.eldanex.finance.service.statistics.entry

import com.eldanex.module_common.http.base.BaseEntry

class BusinessType2Entry :BaseEntry {
    /**
     * 业务类型
     */
    val businessType: Long = 2

    /**
     * appVer : string 应用版本号
     * route : string 页面标识
     * triggerTime : 0 触发时间
     */
    var appVer: String? = null
    var route: String? = null
    var triggerTime: Long = 0

}
