/*
 * Holds one coupon's data as mutable properties with defaults, extending BaseEntry; discountUnit
 * starts at 1 while the other numbers start at 0.
 */
package com.eldanex.finance.component.user.welfare.coupon

import com.eldanex.module_common.http.base.BaseEntry

class CouponEntry : BaseEntry {
    var discountId: Long = 0
    var discountLable: Int = 0
    var discountAmount: Int = 0
    var discountValidity: Int = 0
    var discountUnit: Int = 1
    var discountDesc: String = ""
    var endDtime: String = ""
    var startDtime: String = ""
    var receiveDtime: String = ""
    var discountLableName: String = ""
}
