package com.eldanex.finance.component.account

import android.view.View
import com.eldanex.finance.R
import com.eldanex.finance.component.account.password.modify.ModifyPassWordActivity
import com.eldanex.finance.component.main.logIn
import com.eldanex.finance.component.main.tap
import com.eldanex.finance.component.main.type
import com.eldanex.finance.component.main.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer

/** Account: a logged-in user (one no other test signs in as) changes the password with the image code, and the new one logs in. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {

    @Test
    fun passwordChangeTakesEffectOnTheBackend() {
        val server = BackendServer.shared()
        logIn("20003", "abc12345")
        val screen = Robolectric.buildActivity(ModifyPassWordActivity::class.java).setup().get()
        // The image's key, as the screen read it from the answer; its text, as the user reads the image.
        val key = ModifyPassWordActivity::class.java.getDeclaredField("cookieVerifyCode").apply { isAccessible = true }
        val code = waitFor("image code") { key.get(screen) as String? }
        type(screen.binding.etOldPassword, "abc12345")
        type(screen.binding.etNewPassword, "abc12346")
        type(screen.binding.etConfirmPassword, "abc12346")
        type(screen.binding.etVerifyCode, server.captchaText(code))
        tap(screen.binding.titleBar.findViewById<View>(R.id.fl_right))

        waitFor("the screen to close") { screen.isFinishing.takeIf { it } }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.text_modify_success), ShadowToast.getTextOfLatestToast())
        logIn("20003", "abc12346")
    }
}
