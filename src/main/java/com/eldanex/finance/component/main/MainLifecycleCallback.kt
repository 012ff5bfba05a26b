/*
 * When the app comes to the foreground, logs an open statistic, sends the websocket in-circle
 * message with 0 and rechecks login state. Going to the background does nothing.
 */
package com.eldanex.finance.component.main

import com.eldanex.finance.app.doCheckLoginState
import com.eldanex.finance.service.statistics.StatisticsAgent
import com.eldanex.finance.websocket.OKWebSocketManager
import com.eldanex.module_common.app.AppLifeListener

/**
 * app生命周期管理
 */
class MainLifecycleCallback : AppLifeListener {

    override fun appEnterForeground() {
        StatisticsAgent.businessType1("打开")
        OKWebSocketManager.getInstance().sentInCircleMessage(0)
        doCheckLoginState(true)
    }

    override fun appEnterBackground() {}

}
