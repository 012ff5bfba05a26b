/*
 * Flower-sending response carrying a held count and the count sent this time.
 */
package com.eldanex.finance.component.live.room.flower

import com.eldanex.module_common.http.base.BaseEntry

class SentFlowerEntry : BaseEntry {
    var haveFlowerNum = 0

    //本次送出的鲜花
    var receiveFlowerNum = 0
}
