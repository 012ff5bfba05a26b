/*
 * Callback for RoomServerHandler results: a server address was found, or the lookup failed.
 */
package com.eldanex.finance.component.live.play

interface ServerState {
    /**
     * 获取房间IP和端口int
     */
    fun getServerSuccess(ip: String, port: Int)

    /**
     * 获取房间IP和端口失败
     */
    fun serverFailed()
}
