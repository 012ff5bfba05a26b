/*
 * Serializable settings for a web page: its URL, optional cookies, a gift flag, and title, share
 * and close toggles that default to shown.
 */
package com.eldanex.finance.component.web

import com.eldanex.finance.component.web.cookie.CookieMap

import java.io.Serializable

/**
 *web页面的配置信息
 */
class WebPageConfig : Serializable {
    var isFromGift: Boolean = false
    var cookieMap: CookieMap? = null
    var showTitleLayout=true
    var showShareIcon=true
    var showWebCloseIcon=true
    var webUrl: String? = null

    constructor(webUrl: String?): super() {
        this.webUrl=webUrl
    }
}
