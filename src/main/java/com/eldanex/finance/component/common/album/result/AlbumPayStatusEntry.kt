/*
 * Holds one album purchase's payment status as mutable properties on top of BaseEntry. Text fields
 * start null and numeric fields start at zero until they are filled in.
 */
package com.eldanex.finance.component.common.album.result

import com.eldanex.module_common.http.base.BaseEntry

class AlbumPayStatusEntry : BaseEntry {
    /**
     * 订单号
     */
    var orderCode: String? = null

    /**
     * 付款时间
     */
    var endTime: String? = null

    /**
     * 付款昵称
     */
    var nickname: String? = null

    /**
     * 支付类型
     */
    var payType = 0

    /**
     * 购买专辑名
     */
    var albumName: String? = null

    /**
     * 赠送天数
     */
    var giftDays: Long = 0

    /**
     * 付款金额
     */
    var price: Long = 0

    /**
     * 订单状态
     */
    var payStatus = 0
}
