/*
 * Drives the login screen through Robolectric as a user would, and uses the shared BackendServer
 * both to answer the app's requests and to read back what it issued: the SMS code sent to a phone
 * and the text behind a captcha key. Each test builds a LoginActivity, either on its register tab
 * through the login_show_type extra or on its default login tab. It fills fields with type,
 * presses views with tap, and blocks in waitFor until an HTTP answer has been handled on the main
 * looper. Success is judged by MainActivity being the next started activity, and refusal by a
 * toast or by no activity starting. The captcha step reads the dialog's private verifyCode field
 * by reflection, so it depends on that field's name.
 */
package com.eldanex.finance.component.login

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import com.eldanex.finance.R
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.component.common.SentVerifyCodeDialog
import com.eldanex.finance.component.main.MainActivity
import com.eldanex.finance.component.main.mine.MineFragment
import com.eldanex.finance.component.main.logIn
import com.eldanex.finance.component.main.pageShows
import com.eldanex.finance.component.main.tap
import com.eldanex.finance.component.main.type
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
import java.time.Duration

/**
 * Login against the backend stand-in: a new phone registers with the SMS code, a wrong code is refused, repeated wrong
 * passwords make the login ask for the image code; a user's password login reaches the mine tab.
 */
@RunWith(RobolectricTestRunner::class)
class LoginFlowTest {

    /**
     * Assigned before each test from BackendServer.shared(); passCaptcha and the SMS test ask it
     * for codes that the app never shows.
     */
    private lateinit var server: BackendServer

    @Before
    fun backend() {
        server = BackendServer.shared()
    }

    /** Fills the image-code dialog that the screen opened under [tag] as the user reads the image, and submits it. */
    private fun passCaptcha(login: LoginActivity, tag: String) {
        // The captcha image's key, as the dialog read it from the answer; its text, as the user reads the image.
        val key = SentVerifyCodeDialog::class.java.getDeclaredField("verifyCode").apply { isAccessible = true }
        // The dialog is found by its fragment tag and taken only once verifyCode is non-null, so
        // captchaText is never asked with a null key.
        val dialog = waitFor("captcha") {
            (login.supportFragmentManager.findFragmentByTag(tag) as? SentVerifyCodeDialog)?.takeIf { key.get(it) != null }
        }
        // Moves the main looper's clock on by 300 ms, running whatever the dialog posted for that
        // span, before the answer is typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // the user reads the image
        // captchaText maps the dialog's key to the text BackendServer holds for it, so the typed
        // answer matches the server's own record.
        type(dialog.requireView().findViewById<TextView>(R.id.editText_verification_code), server.captchaText(key.get(dialog) as String))
        tap(dialog.requireView().findViewById(R.id.button_phone_verification_submit))
    }

    /**
     * Passing SHOW_REGISTER in login_show_type opens the register tab; setup() takes the activity
     * through create, start and resume, so its views are laid out for type and tap.
     */
    private fun registerTab() = Robolectric.buildActivity(LoginActivity::class.java,
        Intent().putExtra("login_show_type", LoginActivity.SHOW_REGISTER)).setup().get()

    @Test
    fun newPhoneRegistersWithTheSmsCodeAndGoesToTheMainScreen() {
        val phone = "13900000077"
        val login = registerTab()
        type(login.binding.etRegisterAccount, phone)
        tap(login.binding.tvGetCode)
        // Asking for a code brings up the captcha dialog under the tag SentVerifyCodeDialog2, and
        // the SMS code is awaited only after that dialog is passed.
        passCaptcha(login, "SentVerifyCodeDialog2")

        // Polls sentSmsCode until the server has recorded a code for this phone, then types that
        // code.
        type(login.binding.etRegisterVerifyCode, waitFor("SMS code") { server.sentSmsCode(phone) })
        type(login.binding.etRegisterPassword, "abc12345")
        tap(login.binding.cbRegisterAgreement)
        tap(login.binding.btRegisterConfirm)

        val next = waitFor("main screen") { shadowOf(login).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // Besides the navigation, the app's user state must now hold a login.
        assertTrue(UserSateManager.isLogin())
    }

    @Test
    fun wrongSmsCodeIsRefusedWithItsMessage() {
        val login = registerTab()
        type(login.binding.etRegisterAccount, "13900000078")
        // A code the server never sent for this phone; no code is requested here, so no captcha
        // step is taken.
        type(login.binding.etRegisterVerifyCode, "000000")
        type(login.binding.etRegisterPassword, "abc12345")
        tap(login.binding.cbRegisterAgreement)
        tap(login.binding.btRegisterConfirm)

        // The newest toast must equal the refusal text exactly; any other toast keeps the wait
        // going until waitFor's 15 s limit.
        waitFor("refusal") { ShadowToast.getTextOfLatestToast()?.takeIf { it == "验证码错误或已过期" } }
        // Checked after the toast, so a refusal that still navigated fails here.
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun repeatedWrongPasswordsAskForTheImageCode() {
        // Without the extra, the activity opens on its login tab, which holds etLoginUserCount and
        // btSignIn.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        type(login.binding.etLoginUserCount, "10002")
        tap(login.binding.cbLoginAgreement)
        type(login.binding.etLoginPassword, "nope")
        // Three refused attempts, each waiting until btSignIn is enabled again, so the next tap
        // does not land on a disabled button.
        repeat(3) {
            tap(login.binding.btSignIn)
            // takeIf yields null while the button is disabled, so waitFor keeps polling, and check
            // only ever sees true.
            check(waitFor("refusal") { login.binding.btSignIn.isEnabled.takeIf { it } })
        }
        type(login.binding.etLoginPassword, "abc12345")
        tap(login.binding.btSignIn)
        // After the three refusals the right password alone does not get through: sign-in opens
        // the captcha under the tag SentVerifyCodeDialog1, and the main screen starts only once it
        // is passed.
        passCaptcha(login, "SentVerifyCodeDialog1")
        assertEquals(MainActivity::class.java.name, waitFor("main screen") { shadowOf(login).nextStartedActivity }.component?.className)
    }

    @Test
    fun passwordLoginShowsTheUsersCoinsOnTheMineTab() {
        // logIn answers the Intent that the login screen started, and starting MainActivity with
        // it opens the main screen already logged in as 10001.
        val main = Robolectric.buildActivity(MainActivity::class.java, logIn("10001", "abc12345")).setup().get()
        main.binding.layoutHomeTabs.rlPersonal.performClick()
        // The mine tab's page must show 500 somewhere in its texts, the coin count this user has
        // on the server.
        pageShows(main.supportFragmentManager, MineFragment::class.java, "500")
    }
}
