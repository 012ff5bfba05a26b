/*
 * Holds one event task and encodes its state in three counters: unclaimed, claimed but unfinished,
 * or finished. The set methods write fixed counter values for each state, and the is methods read
 * them back for the task adapter's button.
 */
package com.eldanex.finance.component.live.room.celebration

import com.eldanex.module_common.http.base.BaseEntry

/**
 *  活动的Task
 * */
class FlowerTakEntry : BaseEntry {
    /** 任务类型  1:直播 2:课程 3:收藏 4:分享*/
    var taskType: Int = 0
    var taskName: String? = null
    var taskDesc: String? = null
    var taskParam: String? = null
    var taskCycle: Int = 0

    /**任务次数*/
    var taskTimes: Int = 0
    var taskId: Int = 0
    var finishTimes: Int = 0
    var unfinishTimes: Int = 0

    /** 活动任务的倒计时*/
    var timeCount: String? = null

    fun setUnGetTask() {
        finishTimes = 0
        taskTimes = 0
        unfinishTimes = 0
    }

    fun setGetTask() {
        finishTimes = 0
        taskTimes = 0
        unfinishTimes = 1
    }

    fun setFinishTask() {
        finishTimes = 1
        taskTimes = 1
        unfinishTimes = 0
    }

    /**
     * Finished needs a positive taskTimes, so all-zero counters never count as finished; taskTimes
     * 3 with finishTimes 2 is not finished.
     */
    fun isFinishTask(): Boolean {
        return taskTimes > 0 && finishTimes == taskTimes
    }

    fun isGetTask(): Boolean {
        return unfinishTimes > 0
    }

    fun isNotGetTask(): Boolean {
        return !isGetTask()&&!isFinishTask()
    }

    fun isRoomTask(): Boolean {
        return taskType == 2 || taskType == 5
    }

    fun isShareTask(): Boolean {
        return taskType == 4
    }
}
