package com.eldanex.finance.app

import com.eldanex.finance.FinanceApp
import com.eldanex.finance.db.AppCommonConfigDB
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.finance.http.repository.UserRepository
import com.eldanex.module_common.http.launchHttpOnIO
import com.eldanex.module_common.utils.statics.MMKVHelper

import org.litepal.LitePal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/** Whether the login was already checked with the server since the app started. */
private var loginStateChecked = false

/** Which stored value each config entry (fields37) feeds; the hotline and QQ keep their codes as keys. */
private val commonConfigKeys = mapOf(
    "50101" to "50101", "50102" to "50102", "50103" to "50103",
    "50200" to "is_must_bind", "50250" to "is_show_flower",
    "50501" to "open_account_url", "50502" to "open_account_url_desc",
    "80100" to "self_room_config"
)

/**
 * 系统初始化: tells the server about this device and app (channel, version, screen, network...),
 * once the user has agreed to the privacy policy; then fetches the app's common config, keeps its
 * rows in AppCommonConfigDB and stores the values that the screens read.
 */
fun initAppCommonConfig() {
    launchHttpOnIO(CoroutineScope(Dispatchers.IO), {
        UserRepository.systemInit(BaseParamKt.buildRInitInfo())
    })
    launchHttpOnIO(CoroutineScope(Dispatchers.IO), {
        val rows = ApRepository.appConfigList(listOf("11|null|null")).list ?: return@launchHttpOnIO
        LitePal.deleteAll(AppCommonConfigDB::class.java)
        LitePal.saveAll(rows)
        rows.forEach { row ->
            commonConfigKeys[row.fields37]?.let { MMKVHelper.putString(it, row.fields38 ?: "") }
        }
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
