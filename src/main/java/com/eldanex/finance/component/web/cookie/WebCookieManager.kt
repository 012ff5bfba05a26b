/*
 * Writes, reads and clears cookies in the WebView's shared CookieManager. setCookies stores the
 * caller's pairs; setGuaGuaCookies stores login tokens, or guest values when logged out, plus
 * device and app details, then the caller's pairs. Each pair becomes its own cookie on the url
 * through appendCookie, and CookieSyncManager syncs only below Lollipop.
 */
package com.eldanex.finance.component.web.cookie

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.webkit.CookieManager
import android.webkit.CookieSyncManager

import com.eldanex.finance.app.AppCommonInfo
import com.eldanex.finance.app.AppConstants
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.db.UserLoginInfoDB
import com.eldanex.module_common.utils.app.AppUtil

import com.eldanex.lib_base.log.LogUtils

object WebCookieManager {


    /**
     * One StringBuilder is reused: it is cleared, filled with key=value and sent to setCookie, one
     * cookie per call; a null key or value is written as the text null.
     */
    private fun appendCookie(
        buf: StringBuilder,
        cookieManager: CookieManager,
        url: String,
        key: String?,
        value: String?
    ) {
        buf.delete(0, buf.length)
        buf.append(key).append("=").append(value)
        cookieManager.setCookie(url, buf.toString())
    }


    /**
     * 清除Cookie
     */
    fun clearAllCookies() {
        //------- 清除Cookie-------S

        CookieSyncManager.createInstance(AppUtil.getAppContext())
        CookieSyncManager.getInstance().startSync()

        val cookieManager = CookieManager.getInstance()
        // Clears cookies for every site, not for one url; the sync that follows pushes the removal
        // through the CookieSyncManager started above.
        cookieManager.removeAllCookie()
        CookieSyncManager.getInstance().sync()
        LogUtils.logInfoTagged("WebTag", "清除Cookie")
        //------- 清除Cookie-------E

    }

    /**
     * 获取URL的Cookie
     */
    fun getUrlCookies(url: String?): String? {
        // A null or empty url returns null without touching CookieManager.
        if (url.isNullOrEmpty()) {
            return null
        }
        return CookieManager.getInstance().getCookie(url)
    }

    /**
     * 缓存Cookies
     */
    @SuppressLint("ObsoleteSdkInt")
    fun setCookies(context: Context?, url: String, params: Map<String, String?>?) {
        // Null or empty params return before setAcceptCookie, so nothing changes.
        if (params.isNullOrEmpty()) {
            return
        }

        val instance = CookieManager.getInstance()
        instance.setAcceptCookie(true) // 设置是否允许写入cookies

        val builder = StringBuilder()

        for ((key, value) in params) {
            appendCookie(builder, instance, url, key, value)
        }

        //版本小于5.0，需要同步
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Before Lollipop, cookies are flushed through CookieSyncManager; later versions skip
            // this step.
            CookieSyncManager.createInstance(context)
            CookieSyncManager.getInstance().sync()
        }

        LogUtils.logInfoTagged("WebTag", "设置Cookie")
    }

    /**
     * 设置登录及设备信息的Cookies
     */
    @SuppressLint("ObsoleteSdkInt")
    fun setGuaGuaCookies(context: Context?, url: String, params: Map<String, String?>?) {
        val instance = CookieManager.getInstance()
        instance.setAcceptCookie(true) // 设置是否允许写入cookies

        val currentUser = UserSateManager.getUser()

        // When logged out, a guest record with AppConstants.GUEST_UID and empty tokens is used, so
        // the same cookies are still set, with empty values.
        val user = if (!UserSateManager.isLogin()) {

            val userInfo = UserLoginInfoDB()
            userInfo.ggId = AppConstants.GUEST_UID.toString()
            userInfo.authtoken = ""
            userInfo.meck = ""
            userInfo.guagua_authtoken = ""
            userInfo

        } else {
            // Relies on isLogin implying that getUser is non-null; otherwise !! throws.
            currentUser!!
        }

        val builder = StringBuilder()


        appendCookie(builder, instance, url, "guagua_id", user.ggId)
        appendCookie(builder, instance, url, "meck", user.meck)
        appendCookie(builder, instance, url, "authtoken", user.authtoken)

        appendCookie(builder, instance, url, "login.authToken", user.authtoken)
        appendCookie(builder, instance, url, "guagua.authToken.login", user.guagua_authtoken)

        var model = Build.MANUFACTURER + "  " + Build.MODEL + " "

        // model is the manufacturer, two spaces, the model and a space, cut to at most 20
        // characters; a 25-character string keeps its first 20.
        if (model.length > 20) {
            model = model.substring(0, 20)
        }

        appendCookie(builder, instance, url, "did", AppCommonInfo.deviceId)
        appendCookie(builder, instance, url, "network", AppCommonInfo.phoneNetType)
        appendCookie(builder, instance, url, "mobile", model)
        appendCookie(builder, instance, url, "oemid", "28")
        appendCookie(builder, instance, url, "version", AppCommonInfo.appVersionName)
        appendCookie(builder, instance, url, "sv", Build.VERSION.RELEASE)
        appendCookie(builder, instance, url, "language", AppCommonInfo.appLanguage)
        appendCookie(builder, instance, url, "channel", AppCommonInfo.appChannel)
        appendCookie(builder, instance, url, "domain", "portal.example")
        appendCookie(builder, instance, url, "Path", "/")


        // Caller params go last, so a matching name overrides the cookie set above for this url.
        if (!params.isNullOrEmpty()) {
            for ((key, value) in params!!) {
                appendCookie(builder, instance, url, key, value)
            }

        }


        //版本小于5.0，需要同步
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(context)
            CookieSyncManager.getInstance().sync()
        }

        LogUtils.logInfoTagged("WebTag", "设置Cookie")

    }
}
