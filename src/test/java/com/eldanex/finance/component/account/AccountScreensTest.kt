/*
 * Exercises account screens against BackendServer. Each test signs a seed user in by posting
 * straight to the server and storing the answer with UserSateManager, opens one screen with
 * Robolectric, types and taps through it, and waits for toasts, started activities or SMS codes
 * the server recorded. Image captchas are solved by reading the key the screen holds and asking
 * the server for that key's text. The type, tap, waitFor and logIn helpers come from the main
 * package.
 */
package com.eldanex.finance.component.account

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.eldanex.finance.R
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.component.account.bind.BindPhoneActivity
import com.eldanex.finance.component.account.change.ChangeBindPhoneActivity
import com.eldanex.finance.component.account.password.modify.ModifyPassWordActivity
import com.eldanex.finance.component.account.password.reset.ResetPasswordActivity
import com.eldanex.finance.component.account.password.set.SetPassWordActivity
import com.eldanex.finance.component.account.unregister.UserUnRegisterActivity
import com.eldanex.finance.component.main.logIn
import com.eldanex.finance.component.main.tap
import com.eldanex.finance.component.main.type
import com.eldanex.finance.component.main.waitFor
import com.eldanex.finance.db.UserLoginInfoDB
import com.eldanex.finance.utils.GsonUtil
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer
import java.net.URI
import java.net.http.HttpClient
import java.net.http.HttpRequest
import java.net.http.HttpResponse
import java.time.Duration

/** Account screens against the stand-in, each with a seed user (300xx) that no other test signs in as. */
@RunWith(RobolectricTestRunner::class)
class AccountScreensTest {

    private lateinit var server: BackendServer

    @Before
    fun backend() {
        server = BackendServer.shared()
    }

    /** Signs in on the stand-in (password or WeChat openid form) and stores the login as the app does. */
    private fun signIn(path: String, form: String) {
        // Posts the form body as application/x-www-form-urlencoded to the server's base url plus
        // path, bypassing the app's own network code.
        val request = HttpRequest.newBuilder(URI.create(server.url() + path))
            .header("Content-Type", "application/x-www-form-urlencoded")
            .POST(HttpRequest.BodyPublishers.ofString(form)).build()
        val answer = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body()
        // Keeps only the obj member of the JSON answer and turns it into the login record; an
        // answer without obj fails here.
        val obj = JsonParser.parseString(answer).asJsonObject.getAsJsonObject("obj").toString()
        UserSateManager.setLogin(GsonUtil.fromJson<UserLoginInfoDB>(obj, UserLoginInfoDB::class.java))
    }

    /**
     * Password sign-in for seed users, all with the password abc12345.
     */
    private fun signIn(ggId: String) = signIn("/user/login.user", "ggId=$ggId&password=abc12345")

    /**
     * Waits until the latest toast equals text exactly; an older or different toast keeps waitFor
     * polling.
     */
    private fun toastIs(text: String) = waitFor("toast $text") { ShadowToast.getTextOfLatestToast()?.takeIf { it == text } }

    /** Fills the image-captcha dialog that the screen opened under [tag] as the user reads the image, and submits it. */
    private fun passCaptcha(screen: FragmentActivity, tag: String) {
        // Waits until the dialog fragment under tag exists and its private verifyCode field is
        // set, which is when the captcha key has arrived.
        val dialog = waitFor("captcha") {
            (screen.supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.takeIf { d ->
                d.javaClass.getDeclaredField("verifyCode").apply { isAccessible = true }.get(d) != null
            }
        }
        // Advances the main looper clock by 300 ms so delayed work posted by the dialog runs
        // before the code is typed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300)) // the user reads the image
        val key = dialog.javaClass.getDeclaredField("verifyCode").apply { isAccessible = true }.get(dialog) as String
        // The server maps the key to the captcha's text, so the code typed is the one the image
        // shows.
        type(dialog.requireView().findViewById<TextView>(R.id.editText_verification_code), server.captchaText(key))
        tap(dialog.requireView().findViewById<TextView>(R.id.button_phone_verification_submit))
    }

    @Test
    fun accountSafetyShowsTheBindStateAndOpensEachScreen() {
        signIn("10001")
        val screen = Robolectric.buildActivity(AccountSafeActivity::class.java).setup().get()
        // The bind-phone row is enabled only once the bind state has loaded; takeIf yields null
        // until then, so waitFor keeps polling.
        waitFor("bind state") { screen.binding.sbBindPhone.isEnabled.takeIf { it } }
        assertEquals("修改密码", screen.binding.sbPassword.getLeftText().toString())
        val expected = listOf(
            screen.binding.sbBindPhone to ChangeBindPhoneActivity::class.java,
            screen.binding.sbPassword to ModifyPassWordActivity::class.java,
            screen.binding.sbUnregister to UserUnRegisterActivity::class.java
        )
        // Each row is tapped in turn and must start its own screen; nextStartedActivity consumes
        // the intent, so each check sees only the latest start.
        for ((row, target) in expected) {
            tap(row)
            assertEquals(target.name, shadowOf(screen).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun bindPhoneWithTheSmsCode() {
        signIn("30001")
        val screen = Robolectric.buildActivity(BindPhoneActivity::class.java).setup().get()
        type(screen.binding.etRegisterAccount, "13700000011")
        tap(screen.binding.tvGetCode)
        passCaptcha(screen, "SentVerifyCodeDialog")
        // The SMS code is read from the server for that number, waiting until it has been sent.
        type(screen.binding.etRegisterVerifyCode, waitFor("SMS code") { server.sentSmsCode("13700000011") })
        tap(screen.binding.btRegisterConfirm)
        toastIs("绑定成功!")
        assertEquals("13700000011", UserSateManager.userPhoneNumber)
    }

    @Test
    fun changeBindPhoneWithTheSmsCode() {
        signIn("30003")
        val screen = Robolectric.buildActivity(ChangeBindPhoneActivity::class.java).setup().get()
        type(screen.binding.etRegisterAccount, "13700000013")
        tap(screen.binding.tvGetCode)
        // No captcha step here, unlike binding: the code request goes straight to the SMS code.
        type(screen.binding.etRegisterVerifyCode, waitFor("SMS code") { server.sentSmsCode("13700000013") })
        tap(screen.binding.btRegisterConfirm)
        toastIs("换绑成功!")
        // Logging in with the new number and the old password proves the server now holds the new
        // binding.
        logIn("13700000013", "abc12345")
    }

    @Test
    fun changeBindPhoneKeepsGetCodeOffWhileItCountsDown() {
        signIn("30003")
        val screen = Robolectric.buildActivity(ChangeBindPhoneActivity::class.java).setup().get()
        type(screen.binding.etRegisterAccount, "13700000014")
        tap(screen.binding.tvGetCode)
        // Get-code text ending in s marks the countdown; during it the button must be disabled.
        waitFor("the countdown") { screen.binding.tvGetCode.text.takeIf { it.endsWith("s") } }
        assertFalse(screen.binding.tvGetCode.isEnabled)
    }

    @Test
    fun setPasswordThenItLogsIn() {
        // Signs in with the openid form instead of a password.
        signIn("/user/bindInfo.user", "openid=wx-30002")
        val screen = Robolectric.buildActivity(SetPassWordActivity::class.java).setup().get()
        type(screen.binding.etPassword, "abc12399")
        type(screen.binding.etConfirmPassword, "abc12399")
        tap(screen.binding.titleBar.findViewById<View>(R.id.fl_right))
        toastIs(screen.getString(R.string.text_set_success))
        logIn("30002", "abc12399")
    }

    @Test
    fun forgottenPasswordIsResetWithTheSmsCode() {
        val screen = Robolectric.buildActivity(ResetPasswordActivity::class.java).setup().get()
        type(screen.binding.daetPhoneNumber, "13700000004")
        tap(screen.binding.tvGetCode)
        passCaptcha(screen, "SentVerifyCodeDialog")
        toastIs("发送成功") // the screen has the account's id from the answer
        type(screen.binding.daetSignCode, server.sentSmsCode("13700000004"))
        type(screen.binding.daetNewPassword, "abc12377")
        tap(screen.binding.tvReset)
        toastIs("重置密码成功")
        // The reset is checked by logging in as 30004 with the new password; 30004 is the account
        // behind 13700000004 in the server's data.
        logIn("30004", "abc12377")
    }

    @Test
    fun unregisterRequestIsSubmittedAndRemembered() {
        signIn("30005")
        val screen = Robolectric.buildActivity(UserUnRegisterActivity::class.java).setup().get()
        waitFor("request form") { screen.binding.llRequest.takeIf { it.visibility == View.VISIBLE } }
        type(screen.binding.etContent, "13700000005")
        tap(screen.binding.btnRequest)
        waitFor("submitted panel") { screen.binding.llRequestSuccess.takeIf { it.visibility == View.VISIBLE } }
        // A fresh screen must show the submitted panel at once, so the request is remembered
        // beyond the first screen's state.
        val again = Robolectric.buildActivity(UserUnRegisterActivity::class.java).setup().get()
        waitFor("submitted panel on reopening") { again.binding.llRequestSuccess.takeIf { it.visibility == View.VISIBLE } }
    }
}
