package com.eldanex.finance.app

import com.eldanex.finance.FinanceApp
import com.eldanex.finance.http.repository.UserRepository
import com.eldanex.module_common.http.launchHttpOnIO

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/** Whether the login was already checked with the server since the app started. */
private var loginStateChecked = false

/**
 * 系统初始化: tells the server about this device and app (channel, version, screen, network...),
 * once the user has agreed to the privacy policy.
 */
fun initAppCommonConfig() {
    launchHttpOnIO(CoroutineScope(Dispatchers.IO), {
        UserRepository.systemInit(BaseParamKt.buildRInitInfo())
    })
}

/**
 * Asks the server whether the stored login still holds, and forgets one that it no longer knows
 * (loginStatus "0"). Once per run, unless force asks again (the app coming back to the front).
 */
fun doCheckLoginState(force: Boolean = false) {
    if (!UserSateManager.isLogin() || (loginStateChecked && !force)) return
    loginStateChecked = true
    launchHttpOnIO(CoroutineScope(Dispatchers.IO), {
        val entry = UserRepository.systemInit(BaseParamKt.paramsMap)
        if (entry?.loginStatus == "0") {
            UserSateManager.clearUser()
        }
    })
}

/** Renews the stored login's tokens. */
fun refreshToken() {
    if (!UserSateManager.isLogin()) return
    launchHttpOnIO(CoroutineScope(Dispatchers.IO), {
        val token = UserRepository.refreshToken(BaseParamKt.paramsMap)
        if (token != null && !token.authtoken.isNullOrEmpty()) {
            UserSateManager.updateAuthToken(token.authtoken!!, token.meck ?: "")
        }
    })
}

/**
 * 上报通知id: tells the server this device's push token, for the user who logged in (1), or that
 * the user logged out (0).
 */
fun reportDeviceToken(state: Int) {
    launchHttpOnIO(CoroutineScope(Dispatchers.IO), {
        val params = BaseParamKt.paramsMap
        params["pushToken"] = FinanceApp.pushToken
        params["state"] = state
        UserRepository.reportPushToken(params)
    })
}
