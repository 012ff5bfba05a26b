/*
 * Exchanges a WeChat login authorization code for a WxLoginEntry by calling wxLogin on a
 * WxApiService aimed at the WeChat API host, passing the app credentials and the
 * authorization_code grant type.
 */
package com.eldanex.finance.http.repository

import com.eldanex.finance.component.login.WxLoginEntry
import com.eldanex.finance.http.api.WxApiService
import com.eldanex.module_common.http.HttpClients
import com.eldanex.module_common.http.base.BaseRepository

object WxRepository : BaseRepository() {

    /**
     * Created on first access, so no service is built until userWxLogin first runs.
     */
    private val service: WxApiService by lazy {
        HttpClients.getService(WxApiService::class.java, "https://api.weixin.qq.com/")
    }

    /**
     * 微信登录
     */
    suspend fun userWxLogin(code:String): WxLoginEntry? {
        return service.wxLogin("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET",code,"authorization_code")
    }

}
