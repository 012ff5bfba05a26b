/*
 * Holds an order's fields as nullable strings, all null until set; the class is marked @Telnelia,
 * and most fields are tagged with a PayMethod through @TelneliaWeb.
 */
package com.eldanex.finance.component.user.recharge.entry

import com.eldanex.module_common.http.base.BaseEntry
import com.telnelia.wappay.impl.PayMethod
import com.telnelia.wappay.impl.Telnelia
import com.telnelia.wappay.impl.TelneliaWeb

@Telnelia
class TelneliaOrderEntry : BaseEntry {
    @TelneliaWeb(pay = PayMethod.MZ)
    var mz: String? = null

    @TelneliaWeb(pay = PayMethod.ORDERID)
    var orderid: String? = null
    var ordertype: String? = null

    @TelneliaWeb(pay = PayMethod.PRODUCTNAME)
    var productname: String? = null

    @TelneliaWeb(pay = PayMethod.SPID)
    var spid: String? = null

    @TelneliaWeb(pay = PayMethod.SPSUC)
    var spsuc: String? = null

    @TelneliaWeb(pay = PayMethod.SPZDY)
    var spzdy: String? = null

    @TelneliaWeb(pay = PayMethod.UID)
    var uid: String? = null

    @TelneliaWeb(pay = PayMethod.SIGN)
    var sign: String? = null
    /**
     * successUrl and interfacetype also carry no PayMethod tag.
     */
    var successUrl: String? = null
    var interfacetype: String? = null
}
