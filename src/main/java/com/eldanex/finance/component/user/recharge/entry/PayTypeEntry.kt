/*
 * One payment option: type, way, SDK, display name, icon, maximum and a selection flag, all
 * defaulted.
 */
package com.eldanex.finance.component.user.recharge.entry

import com.eldanex.module_common.http.base.BaseEntry

data class PayTypeEntry(var payType: Int = 0, var payWay: Int = 0, var paySdk: Int = 0, var payName: String = "", var icon: String? = null, var max: Int = 0, var isChecked: Boolean = false) : BaseEntry
