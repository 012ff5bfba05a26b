/*
 * Rebuilds every outgoing request with a fixed set of headers: session values from
 * UserSateManager, device and app facts from AppCommonInfo and Build, and constant values. It
 * reads that shared state at call time, so a login or token change affects the next request
 * without rebuilding the client.
 */
package com.eldanex.finance.http.interceptor

import android.os.Build
import com.eldanex.finance.FinanceApp
import com.eldanex.finance.app.AppCommonInfo
import com.eldanex.finance.app.AppConstants
import com.eldanex.finance.app.UserSateManager
import com.eldanex.module_common.utils.statics.ConvertUtils
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

/**
 * 拦截器 对所有url 不区分 类型
 */
class HeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val requestBuilder: Request.Builder = request.newBuilder()
        val sv: String = Build.VERSION.RELEASE
        requestBuilder.header("authtoken", UserSateManager.authToken)
        requestBuilder.header("pushtoken", FinanceApp.pushToken)
        // A logged-in user whose stored ID parses to zero or less, for example "0", is sent as
        // AppConstants.DEFAULT_USER_ID, the same value used when logged out.
        val userID: String = if (UserSateManager.isLogin()) {
            val loginUserID: String = UserSateManager.userID
            val parsedUserID: Int = ConvertUtils.parseStr2Int(loginUserID)
            if (parsedUserID > 0) {
                loginUserID
            } else {
                AppConstants.DEFAULT_USER_ID.toString()
            }
        } else {
            AppConstants.DEFAULT_USER_ID.toString()
        }
        requestBuilder.header("Connection", "close")
        requestBuilder.header("guaguaid", userID)
        requestBuilder.header("guagua_id", userID)
        requestBuilder.header("meck", UserSateManager.meck)
        requestBuilder.header("did", AppCommonInfo.deviceId)
        requestBuilder.header("network", AppCommonInfo.phoneNetType)
        var mobile = Build.MANUFACTURER + " " + Build.MODEL
        // Caps the device string at 20 characters; a 26-character manufacturer and model pair is
        // sent as its first 20 characters.
        if (mobile.length > 20) {
            mobile = mobile.substring(0, 20)
        }
        requestBuilder.header("mobile", mobile)
        requestBuilder.header("oemid", "28")
        requestBuilder.header("version", AppCommonInfo.appVersionName)
        requestBuilder.header("sv", sv)
        requestBuilder.header("language", AppCommonInfo.appLanguage)
        requestBuilder.header("channel", AppCommonInfo.appChannel)
        requestBuilder.header("dt", AppCommonInfo.phoneOrTablet)
        requestBuilder.header("Last-Modified", "0")
        requestBuilder.header("User-Agent", "Android")
        requestBuilder.header("Origin", "https://www.finance-app.example")

        // Keeps the original method and body, so only headers change; header() replaces rather
        // than appends a same-named header already on the request.
        val r: Request = requestBuilder.method(request.method, request.body).build()

        return chain.proceed(r)
    }

}
