package com.eldanex.finance.room

import com.eldanex.finance.service.statistics.StatisticsAgent

/**
 * Records, in the app's statistics, that a live room was entered and from where.
 */
object EventTracker {

    fun track(source: String, roomId: Number) {
        StatisticsAgent.businessType3("进入直播间-$source", roomId.toLong())
    }
}
