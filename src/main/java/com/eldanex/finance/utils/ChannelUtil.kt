package com.eldanex.finance.utils

import android.content.Context
import com.eldanex.module_common.utils.app.AppUtil

/**
 * The outside apps that a payment hands on to, over ExternalAppUtils.
 */
object ChannelUtil {

    /**
     * "1" when the China Merchants Bank app (cmb.pb) is installed, "0" otherwise.
     */
    fun isCMBAppInstalled(): String = ExternalAppUtils.getCmbInstallStatus(AppUtil.getAppContext())

    /**
     * Opens a pay url (WeChat, JD, QQ, phone, Alipay) in its app; false when the url is none of
     * those or the app could not be opened.
     */
    fun startWeChat(context: Context, url: String?): Boolean =
        url != null && ExternalAppUtils.openPayUrl(context, url)
}
