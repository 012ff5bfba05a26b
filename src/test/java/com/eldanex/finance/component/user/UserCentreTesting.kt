package com.eldanex.finance.component.user

import android.os.Looper

import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.http.repository.UserRepository

import kotlinx.coroutines.runBlocking

import org.robolectric.Shadows.shadowOf

import stubs.server.BackendServer

/** Logs a try account in through the app's own login call and stores it as the login screen does. */
fun logIn(ggId: String = "10001", password: String = "abc12345") {
    BackendServer.shared()
    val params = BaseParamKt.paramsMap
    params["ggId"] = ggId
    params["password"] = password
    UserSateManager.setLogin(runBlocking { UserRepository.userLogin(params) })
}

/** Runs the main looper until the condition holds; the backend answers on other threads. */
fun waitUntil(cond: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!cond()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
