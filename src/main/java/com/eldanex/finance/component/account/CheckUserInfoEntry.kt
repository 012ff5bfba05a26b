/*
 * Bind-state response: phone and password flags as strings, plus the phone number.
 */
package com.eldanex.finance.component.account

import com.eldanex.module_common.http.base.BaseEntry

data class CheckUserInfoEntry(
    var bindPhone:String? = null,
    var bindPassword:String? = null,
    var phone:String? = null):BaseEntry
