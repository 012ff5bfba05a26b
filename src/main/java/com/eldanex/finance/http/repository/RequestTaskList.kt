package com.eldanex.finance.http.repository

import com.eldanex.finance.component.live.room.celebration.FlowerTakListEntry
import com.eldanex.module_common.http.base.BaseObjResponse

/**
* <pre>
*      des   : 任务列表
* </pre>
*/
suspend fun requestTaskList(paramsMap: Map<String,Any?>): BaseObjResponse<FlowerTakListEntry>? =
    ApRepository.service.getTaskList(paramsMap)
