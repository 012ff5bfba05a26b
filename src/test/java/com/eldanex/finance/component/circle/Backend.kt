package com.eldanex.finance.component.circle

import android.os.Looper
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.db.UserLoginInfoDB
import com.eldanex.finance.liveroom.RoomChatTest
import com.eldanex.finance.utils.GsonUtil
import com.google.gson.JsonObject
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer
import java.net.URLEncoder

/** The circle tests' backend: the stand-in, a signed-in user, and waiting for its answers. */
object Backend {

    /** Signs a seeded user in on the stand-in and stores the login as the app does. */
    fun signIn(ggId: String) {
        val obj = post("user/login.user", "ggId=$ggId&password=" + URLEncoder.encode("abc12345", "UTF-8")).getAsJsonObject("obj").toString()
        UserSateManager.setLogin(GsonUtil.fromJson<UserLoginInfoDB>(obj, UserLoginInfoDB::class.java))
    }

    /** Posts the form to the stand-in as another user's app would; answers its envelope. */
    fun post(path: String, form: String): JsonObject = RoomChatTest.post(BackendServer.shared(), path, form)

    /** Runs the main looper until the condition holds (the answers come back on it), at most 15 s. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("the screen did not get there in 15 s")
    }
}
