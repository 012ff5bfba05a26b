/*
 * Data holder with two optional string fields, used as a BaseEntry.
 */
package com.eldanex.finance.component.account.bind

import com.eldanex.module_common.http.base.BaseEntry

data class UserBindPhoneGiftEntry(
    var appAdPic: String? = null,
    var value: String? = null,
) :BaseEntry
