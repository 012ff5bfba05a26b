/*
 * Holds one album payment option: an integer mode, default 0, and a nullable link.
 */
package com.eldanex.finance.component.video.album.info.price

import com.eldanex.module_common.http.base.BaseEntry

class VideoAlbumPayTypeEntry : BaseEntry {
    /**
     * 支付方式
     */
    var payModel: Int = 0

    /**
     * 支付跳转链接
     */
    var payUrl: String? = null
}
