package com.eldanex.finance.component.user.subscribe

import com.eldanex.module_common.http.base.BaseEntry

/**
 * 绑定的手机号信息
 */
data class UserBindInfoEntry(
    var phone: String? = null,//绑定的手机号 可为空
    var bindPhone: String? = null, //当前已登录的手机号
    var showBind: String? = null // 是否显示 绑定手机号

) : BaseEntry
