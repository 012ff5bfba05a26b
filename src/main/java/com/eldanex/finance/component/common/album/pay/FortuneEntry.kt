/*
 * Holds a coin count and a pea count, both starting at zero.
 */
package com.eldanex.finance.component.common.album.pay

import com.eldanex.module_common.http.base.BaseEntry

class FortuneEntry : BaseEntry {
    var coins: Long = 0
    var peas: Long = 0
}
