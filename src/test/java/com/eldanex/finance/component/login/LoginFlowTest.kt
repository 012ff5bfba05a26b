package com.eldanex.finance.component.login

import android.content.Intent
import android.widget.TextView
import com.eldanex.finance.R
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.component.common.SentVerifyCodeDialog
import com.eldanex.finance.component.main.MainActivity
import com.eldanex.finance.component.main.mine.MineFragment
import com.eldanex.finance.component.main.logIn
import com.eldanex.finance.component.main.pageShows
import com.eldanex.finance.component.main.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer

/** Login against the backend stand-in: a new phone registers with the SMS code, a wrong code is refused; a user's password login reaches the mine tab. */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {

    private lateinit var server: BackendServer

    @Before
    fun backend() {
        server = BackendServer.shared()
    }

    @Test
    fun newPhoneRegistersWithTheSmsCodeAndGoesToTheMainScreen() {
        val phone = "13900000077"
        val intent = Intent().putExtra("login_show_type", LoginActivity.SHOW_REGISTER)
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        login.binding.etRegisterAccount.setText(phone)
        login.binding.tvGetCode.performClick()

        // The captcha image's key, as the dialog read it from the answer; its text, as the user reads the image.
        val key = SentVerifyCodeDialog::class.java.getDeclaredField("verifyCode").apply { isAccessible = true }
        val dialog = waitFor("captcha") {
            (login.supportFragmentManager.findFragmentByTag("SentVerifyCodeDialog2") as? SentVerifyCodeDialog)
                ?.takeIf { key.get(it) != null }
        }
        dialog.requireView().findViewById<TextView>(R.id.editText_verification_code).text = server.captchaText(key.get(dialog) as String)
        dialog.requireView().findViewById<TextView>(R.id.button_phone_verification_submit).performClick()

        login.binding.etRegisterVerifyCode.setText(waitFor("SMS code") { server.sentSmsCode(phone) })
        login.binding.etRegisterPassword.setText("abc12345")
        login.binding.cbRegisterAgreement.isChecked = true
        login.binding.btRegisterConfirm.performClick()

        val next = waitFor("main screen") { shadowOf(login).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(UserSateManager.isLogin())
    }

    @Test
    fun wrongSmsCodeIsRefusedWithItsMessage() {
        val intent = Intent().putExtra("login_show_type", LoginActivity.SHOW_REGISTER)
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        login.binding.etRegisterAccount.setText("13900000078")
        login.binding.etRegisterVerifyCode.setText("000000")
        login.binding.etRegisterPassword.setText("abc12345")
        login.binding.cbRegisterAgreement.isChecked = true
        login.binding.btRegisterConfirm.performClick()

        waitFor("refusal") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "验证码错误或已过期" } }
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun passwordLoginShowsTheUsersCoinsOnTheMineTab() {
        val main = Robolectric.buildActivity(MainActivity::class.java, logIn("10001", "abc12345")).setup().get()
        main.binding.layoutHomeTabs.rlPersonal.performClick()
        pageShows(main.supportFragmentManager, MineFragment::class.java, "500")
    }
}
