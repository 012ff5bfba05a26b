/*
 * Holds a user's peas and coins balances, both defaulting to zero.
 */
package com.eldanex.finance.component.user.coin

import com.eldanex.module_common.http.base.BaseEntry

data class UserCoinEntry(
    // 豆荚
    var peas: Double = 0.0,
    // 旗币
    var coins: Long = 0L
) : BaseEntry
