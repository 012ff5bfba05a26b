/*
 * Carries the tab classifications and the live rooms of one response; both lists may be null.
 */
package com.eldanex.finance.component.main.classes.live

import com.eldanex.finance.component.live.entry.LiveRoomEntry
import com.eldanex.module_common.http.base.BaseEntry

/**
 * 直播内容分类 数据结构
 */
class ClassifyLiveEntry : BaseEntry {
    var classify: MutableList<ClassTabEntry>? = null
    var rooms: MutableList<LiveRoomEntry>? = null
}
