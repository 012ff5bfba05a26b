package com.eldanex.finance.component.user.welfare.gift

import com.eldanex.module_common.http.base.BaseEntry

/**
 * Description: 用户礼物相关的entry类
 */
data class UserGiftEntry(
    val appAdPic: String? = null,
    val value: String? = null,
) : BaseEntry
