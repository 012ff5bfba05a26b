package com.eldanex.finance.app

import com.eldanex.module_common.http.base.BaseEntry

/**
 * 获取配置信息处理kt  .
 */
data class SystemInitKtEntry(


    var ggId: String? = null

    , var nickName: String? = null

    , var loginStatus: String? = null

    , var deviceToken: String? = null
) : BaseEntry
