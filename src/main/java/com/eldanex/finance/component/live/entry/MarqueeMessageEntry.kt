/*
 * Holds a marquee message's background color, image and text as plain Java fields.
 */
package com.eldanex.finance.component.live.entry

import com.eldanex.module_common.http.base.BaseEntry

//跑马灯消息
class MarqueeMessageEntry : BaseEntry {
    @JvmField
    var bgcolor: String? = null
    @JvmField
    var image: String? = null
    @JvmField
    var text: String? = null
}
