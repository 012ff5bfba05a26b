/*
 * Response holding the user's flower count as a Long, defaulting to zero.
 */
package com.eldanex.finance.component.live.room.flower

import com.eldanex.module_common.http.base.BaseEntry

/**
 * @des: 用户拥有花
 */
class UserFlowerEntry : BaseEntry {
    var haveFlowerNum :Long = 0
}
