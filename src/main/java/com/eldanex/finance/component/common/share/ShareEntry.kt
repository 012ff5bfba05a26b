/*
 * Carries one share action's title, content, link and optional logo, plus flags for which share
 * targets show, all on by default.
 */
package com.eldanex.finance.component.common.share

data class ShareEntry(
    var contentType: Int = 0,
    var shareTitle: String,
    var shareContent: String,
    var shareUrl: String,
    var showQQShare: Boolean = true,
    var showWXShare: Boolean = true,
    var showWCShare: Boolean = true,
    var showCopyShare: Boolean = true,
    var shareLogoUrl: String? = null,
)
