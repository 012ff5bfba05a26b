package com.eldanex.finance.helper

import com.eldanex.lib_social.SocialHelper

/** The one SocialHelper of the app, shared by its share, login and WeChat entry screens. */
object SocialHolder {
    @JvmField
    val socialHelper = SocialHelper("YOUR_WX_APP_ID")
}
