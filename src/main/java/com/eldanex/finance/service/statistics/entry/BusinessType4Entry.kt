package com.eldanex.finance.service.statistics.entry

import com.eldanex.module_common.http.base.BaseEntry

class BusinessType4Entry : BaseEntry {
    /**
     * 业务类型
     */
    val businessType: Long = 4


    /**
     * appVer : string 应用版本号
     * busAction : string 事件名称
     * busType : string 业务类型
     * busId : 0 事件业务编号
     * triggerTime : 0 触发时间
     */
    var appVer: String? = null
    var busAction: String? = null
    var busType: String? = null
    var busId: Long = 0
    var triggerTime: Long = 0

}
