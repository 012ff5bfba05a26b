package com.eldanex.finance.component.login

import com.eldanex.module_common.http.base.BaseEntry

/**
 * 注册初始化接口的返回数据
 */
data class RegisterInit(
    var android_desc: String? = null,
    var android_url: String? = null,
    var android_type: String? = null
) : BaseEntry
