package com.eldanex.finance.helper

import com.eldanex.lib_social.SocialHelper

/**
 * The one SocialHelper of the app, so WeChat's answer (WXEntryActivity) reaches the screen that
 * asked.
 */
object SocialHolder {
    @JvmField
    val socialHelper = SocialHelper("YOUR_WX_APP_ID")
}
