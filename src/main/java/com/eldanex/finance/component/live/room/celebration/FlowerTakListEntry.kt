/*
 * Holds one event with its name, stage and event descriptions, start and end times, and its task
 * list, which may be null.
 */
package com.eldanex.finance.component.live.room.celebration

import com.eldanex.module_common.http.base.BaseEntry

/**
 * 活动任务列表实体
 * */
class FlowerTakListEntry : BaseEntry {

    var eventId: Int = 0
    var eventName: String? = null

    /**阶段描述*/
    var stageDesc: String? = null

    /**活动描述*/
    var eventDesc: String? = null

    /**开始时间*/
    var startDatetime: Long = 0L

    /**结束时间*/
    var endDatetime: Long = 0L

    var taskList: MutableList<FlowerTakEntry>? = null
}
