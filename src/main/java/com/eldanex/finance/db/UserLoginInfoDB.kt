/*
 * Holds one set of login details as a LitePal model, so an instance can be stored in and read from
 * the local SQLite database through LitePalSupport.
 */
package com.eldanex.finance.db

import com.eldanex.module_common.http.base.BaseEntry
import org.litepal.crud.LitePalSupport

/**
 * Every property has a default, so Kotlin also generates a no-argument constructor for creating
 * instances without values. Flag-like and numeric fields default to the string "0" rather than
 * empty.
 */
data class UserLoginInfoDB(
    var ggId: String? = "",
    var authtoken: String? = "",
    var guagua_authtoken: String? = "",
    var nickname: String? = "",
    var face: String? = "",
    var meck: String? = "",
    var loginType: String? = "0",
    var userRole: String? = "0",
    var openid: String? = "",
    var phone: String? = "",
    var realPhone: String? = "",
    var loginDatetime: String? = "0",
    var bindPhone: String? = "0",
    var bindPassword: String? = "0",
    var showBind: String? = "0",
) : LitePalSupport(), BaseEntry
