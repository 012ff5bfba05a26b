/*
 * Plain data holder for a product entry returned by the server; every field defaults to zero or
 * empty, never null.
 */
package com.eldanex.finance.component.user.welfare.coupon.list

import com.eldanex.module_common.http.base.BaseEntry

class ProductForCouponEntry: BaseEntry {

    var prodId: Long = 0L
    var prodName: String = ""
    var licenceName: String = ""
    var licence: Int = 0
    var h5Buy: String = ""
    var pcBuy:String = ""
}
