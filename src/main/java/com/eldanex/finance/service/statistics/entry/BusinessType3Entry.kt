package com.eldanex.finance.service.statistics.entry

import com.eldanex.module_common.http.base.BaseEntry

class BusinessType3Entry:BaseEntry {

    /**
     * 业务类型
     */
    val businessType: Long = 3


    /**
     * appVer : string 应用版本号
     * route : string 页面标识
     * busId : 0 业务编号
     * triggerTime : 0 触发时间
     */
    var appVer: String? = null
    var route: String? = null
    var busId: Long = 0
    var triggerTime: Long = 0



}
