/*
 * Fetches the room server address on the main dispatcher and hands it to a ServerState listener,
 * retrying until an IP arrives. A null or empty-IP response, or an API error, starts a countdown
 * of 5 that calls getRoomServer again. A usable response stops that countdown. release cancels the
 * request, drops the listener and stops the countdown.
 */
package com.eldanex.finance.component.live.play

import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.http.launchHttpOnMain
import com.eldanex.module_common.utils.app.countDownByFlow
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

class RoomServerHandler(private var serverState: ServerState?) {
    private var getServerJob: Job? = null
    private var reTryGetServer: Job? = null

    //关闭倒计时
    private fun closeRetry() {
        reTryGetServer?.let {
            it.cancel()
            reTryGetServer = null
        }
    }

    //初始化倒计时
    private fun initRetry() {
        // A new CoroutineScope is made on each call, so only the stored Job can cancel this
        // countdown.
        reTryGetServer = countDownByFlow(5, CoroutineScope(Dispatchers.Main)) {
            getRoomServer()
        }
    }

    //获取IP
    fun getRoomServer() {
        getServerJob = launchHttpOnMain(
            CoroutineScope(Dispatchers.Main),
            block = {
                val roomPortEntry =
                    ApRepository.getRoomServer(BaseParamKt.paramsMap)
                if (roomPortEntry != null && roomPortEntry.ip.isNotNullOrEmpty()) {
                    closeRetry()
                    // ip is non-null here because the check above rejects null or empty values.
                    serverState?.getServerSuccess(roomPortEntry.ip!!, roomPortEntry.port)
                } else {
                    initRetry()
                }
            },
            apiError = { ex: ApiException ->
                run {
                    initRetry()
                }
            })
    }

    /**
     * 释放
     */
    fun release() {
        getServerJob?.let {
            it.cancel()
            getServerJob = null
        }
        serverState?.let {
            serverState = null
        }
        closeRetry()
    }
}
