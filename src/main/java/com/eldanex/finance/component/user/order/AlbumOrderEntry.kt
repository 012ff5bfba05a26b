/*
 * Carries one purchased album order as Gson parses it, which OrderAdapter renders as a single list
 * row.
 */
package com.eldanex.finance.component.user.order

import com.eldanex.module_common.http.base.BaseEntry
import com.google.gson.annotations.SerializedName

/**
 * Gson fills albumPic from either the "albumPic" or "pic" key, and every parameter has a default,
 * so absent keys leave numbers at 0 and text null.
 */
data class AlbumOrderEntry(
    var albumName: String? = null,
    var albumId: Long = 0L,
    @SerializedName(alternate = ["pic"], value = "albumPic")
    var albumPic: String? = null,
    var price: Long = 0L,
    var createTime: String? = null,
    var orderCode: String? = null,
    var endTime: String? = null,
    var payType: Int = 0,
    var giftDays: Long = 0L,
    var showMenu: MutableList<ShowMenuEntry>? = null
) : BaseEntry
