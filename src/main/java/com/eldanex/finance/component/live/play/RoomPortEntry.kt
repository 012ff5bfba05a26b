/*
 * Response holding a room server's IP and port, which defaults to 0.
 */
package com.eldanex.finance.component.live.play

import com.eldanex.module_common.http.base.BaseEntry

/**
 * IP 相关
 */
class RoomPortEntry : BaseEntry {
    var ip: String? = null
    var port: Int = 0
}
