/*
 * Holds one coupon message as mutable properties with defaults; unit and sys start at 1, every
 * other field at zero or an empty string.
 */
package com.eldanex.finance.component.user.welfare.coupon.msg

import com.eldanex.module_common.http.base.BaseEntry

class CouponMsgEntry : BaseEntry {

    var id: Long = 0
    var lableName: String = ""    //优惠劵名称
    var unit: Int = 1
    var amount: Int = 0           //优惠券面额
    var endDtime: String = ""     //优惠券失效日
    var receiveDtime: String = ""
    var lable: Int = 0            //优惠券标签
    var desc: String = ""         //优惠券描述
    var buyUrl: String = ""       //优惠券跳转购买链接
    var ownerId: Long = 0
    var sys: Int = 1
}
