/*
 * Holds a task-completion message: the finished task type and the reward type and amount.
 */
package com.eldanex.finance.component.live.room.celebration

import com.eldanex.module_common.http.base.BaseEntry

/**
 *  任务完成消息
 * */
class CelebrationMsgEntry : BaseEntry {
    var taskType: Int = 0

    var rewardType: Int = 0
    var rewardNum: Int = 0
}
