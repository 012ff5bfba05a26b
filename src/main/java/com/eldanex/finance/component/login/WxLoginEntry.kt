/*
 * Holds a login response's error code and message, tokens, expiry and ids as a BaseEntry data
 * class.
 */
package com.eldanex.finance.component.login

import com.eldanex.module_common.http.base.BaseEntry

/**
 * Every parameter has a default, so it can be built with no arguments; only errcode is read-only.
 */
data class WxLoginEntry(
    val errcode: Int = 0,
    var errmsg: String? = "",
    var access_token: String? = "",
    var expires_in: String? = "",
    var refresh_token: String? = "",
    var unionid: String? = "",
    var openid: String? = "",
    var scope: String? = "",
    var partyid: Int = 4
) : BaseEntry
