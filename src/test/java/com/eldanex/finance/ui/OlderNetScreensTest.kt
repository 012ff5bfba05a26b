/*
 * Drives PushSettingActivity and BindPhoneNumberActivity against BackendServer and checks that
 * they and the main-version screens share one user record. Push settings are read back by opening
 * a fresh screen each time through followedSwitchOfNewScreen. The notification-prompt tests turn
 * app notifications off in the NotificationManager shadow and turn them back on in finally. The
 * bind-phone tests read the screen's private sessionCookie as the captcha key and ask the server
 * for that captcha's text and for the SMS code it sent. They then follow the bound phone and a
 * changed nickname through the account, profile, recharge and settings screens.
 */
package com.eldanex.finance.ui

import com.eldanex.finance.component.main.tap
import com.eldanex.finance.component.main.type
import com.eldanex.finance.component.account.password.modify.ModifyPassWordActivity
import com.eldanex.finance.component.user.info.UserInfoActivity
import com.eldanex.finance.ui.activity.RechargeOrderActivity
import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.eldanex.finance.component.setting.SettingActivity
import org.robolectric.shadows.ShadowDialog
import android.os.Looper
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.eldanex.finance.R
import com.eldanex.finance.component.launch
import com.eldanex.finance.component.user.logIn
import com.eldanex.finance.component.user.waitUntil
import com.eldanex.finance.ui.activity.BindPhoneNumberActivity
import com.eldanex.finance.ui.activity.PushSettingActivity
import com.eldanex.finance.utils.UserUtils
import com.kyleduo.switchbutton.SwitchButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import stubs.server.BackendServer

/** The older screens on base.BaseActivity and the network.ApiClient requests, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OlderNetScreensTest {

    @Before
    fun backend() {
        // Calls BackendServer.shared() before each test, so the server exists before any screen's
        // setup sends a request.
        BackendServer.shared()
    }

    /** Opens the screen and waits until its switches show the stored rule; gives the "followed lecturers" switch. */
    private fun followedSwitchOfNewScreen(): SwitchButton {
        val intent = Intent(RuntimeEnvironment.getApplication(), PushSettingActivity::class.java)
        val screen = Robolectric.buildActivity(PushSettingActivity::class.java, intent).setup().get()
        val vip = screen.findViewById<SwitchButton>(R.id.switch_tw_vip)
        // The wait is on the vip switch, not the followed one, because the followed switch may
        // rightly be off; callers rely on this wait having passed before they read isChecked.
        waitUntil { vip.isChecked }
        return screen.findViewById(R.id.switch_tw_view)
    }

    @Test
    fun pushSettingShowsTheStoredSwitchesAndSavesATurnedOffOne() {
        logIn()
        val followed = followedSwitchOfNewScreen()
        assertTrue(followed.isChecked)
        tap(followed)
        assertFalse(followed.isChecked)
        // the change was stored: a new screen reads it back
        waitUntil { !followedSwitchOfNewScreen().isChecked }

        // turned on again, as the seed had it
        tap(followedSwitchOfNewScreen())
        // Leaves the stored rule as seeded, so other reads of this setting see the switch on
        // again.
        waitUntil { followedSwitchOfNewScreen().isChecked }
    }

    @Test
    fun pushSettingWithNotificationsOffPromptsToTurnThemOnOrCloses() {
        // Notifications are off before the screen starts, so setup shows the prompt.
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager::class.java))
        notifications.setNotificationsEnabled(false)
        try {
            val screen = Robolectric.buildActivity(PushSettingActivity::class.java).setup().get()
            // The prompt is the latest dialog: tv_open must open the app details settings screen,
            // and iv_cancel must close the screen.
            val prompt = ShadowDialog.getLatestDialog().window!!.decorView
            tap(prompt.findViewById(R.id.tv_open))
            assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(screen).nextStartedActivity.action)
            tap(prompt.findViewById(R.id.iv_cancel))
            assertTrue(screen.isFinishing)
        } finally {
            notifications.setNotificationsEnabled(true)
        }
    }

    @Test
    fun pushSettingPromptsOnceWhenTheUserComesBackWithNotificationsStillOff() {
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.app.NotificationManager::class.java))
        notifications.setNotificationsEnabled(false)
        try {
            // Pausing and resuming with notifications still off must not stack a second prompt, so
            // exactly one showing dialog holds tv_open.
            Robolectric.buildActivity(PushSettingActivity::class.java).setup().pause().resume()
            assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing && it.findViewById<android.view.View>(R.id.tv_open) != null })
        } finally {
            notifications.setNotificationsEnabled(true)
        }
    }

    @Test
    fun bindPhoneCanSendTheSmsWhenTheImageCodeIsTypedBeforeThePhone() {
        logIn("40001")
        val screen = launch(BindPhoneNumberActivity::class.java) { BindPhoneNumberActivity.start(it, 1) }
        // The image code is typed before the phone; the send button must be enabled once both
        // fields have text, in either order.
        screen.findViewById<EditText>(R.id.et_pic_code).setText("abcd")
        screen.findViewById<EditText>(R.id.et_phoneNumber).setText("13700000402")
        assertTrue(screen.findViewById<TextView>(R.id.tv_send_code).isEnabled)
    }

    /** The key of the image code that the screen shows, once it shows one. */
    private fun captchaKey(screen: BindPhoneNumberActivity): String {
        // The key counts as shown only once sessionCookie is set and the image has a drawable.
        val field = BindPhoneNumberActivity::class.java.getDeclaredField("sessionCookie").apply { isAccessible = true }
        waitUntil { field.get(screen) != null && screen.findViewById<ImageView>(R.id.iv_pic_code).drawable != null }
        return field.get(screen) as String
    }

    @Test
    fun bindPhoneRefusesAWrongImageCodeThenBindsThePhoneTheSmsCodeWentTo() {
        logIn("40001")
        val server = BackendServer.shared()
        val screen = launch(BindPhoneNumberActivity::class.java) { BindPhoneNumberActivity.start(it, 1) }
        val phone = "13700000401"
        screen.findViewById<EditText>(R.id.et_phoneNumber).setText(phone)
        val picCode = screen.findViewById<EditText>(R.id.et_pic_code)
        val sendCode = screen.findViewById<TextView>(R.id.tv_send_code)

        val firstKey = captchaKey(screen)
        picCode.setText("wrong")
        sendCode.performClick()
        // A wrong code must toast the error and clear the field; both are polled together because
        // either may come later.
        waitUntil { ShadowToast.getTextOfLatestToast() == "图片验证码错误" && picCode.text.isEmpty() }
        // a new image code was fetched for the next try
        waitUntil { captchaKey(screen) != firstKey }

        // The server maps the current key to its captcha text, so the right code is typed for
        // whichever image is shown now.
        picCode.setText(server.captchaText(captchaKey(screen)))
        sendCode.performClick()
        val sms = mutableListOf<String>()
        // Polls until the server holds an SMS code for the phone and the button shows a countdown
        // ending in s; each code seen is collected, and the last one is typed.
        waitUntil { server.sentSmsCode(phone)?.also { sms.add(it) } != null && sendCode.text.endsWith("s") }
        screen.findViewById<EditText>(R.id.et_verify_code).setText(sms.last())
        tap(screen.findViewById<ImageView>(R.id.iv_bind_ok))
        waitUntil { UserUtils.getPhone() == phone }
        assertEquals("绑定成功!", ShadowToast.getTextOfLatestToast())
        // Advances the main looper three seconds for the finish that follows the success toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(screen.isFinishing)

        // one user record: the main version's account screen shows the phone bound here, and a
        // name changed in the main profile shows on the older recharge screen
        val account = Robolectric.buildActivity(ModifyPassWordActivity::class.java).setup().get()
        // The main-version account screen reads the phone just bound by the older screen.
        assertEquals("手机号: $phone", account.binding.tvPhone.text.toString())
        val profile = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        // Waits for the server's nickname for this user, so the profile has loaded before it is
        // typed over.
        waitUntil { profile.binding.edit1.text.toString() == "待绑手机" }
        type(profile.binding.edit1, "绑机新名")
        tap(profile.binding.action.findViewById(R.id.fl_right))
        waitUntil { profile.isFinishing }
        val recharge = launch(RechargeOrderActivity::class.java) { RechargeOrderActivity.start(it) }
        // The older recharge screen shows the nickname saved through the main profile.
        assertEquals("绑机新名", recharge.findViewById<TextView>(R.id.tv_nickname).text.toString())

        // logged out through the main settings and in as another user, the older layer reads that user
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.binding.tvLogout.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Gives the logout confirmation one second of main-looper time before the login state is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(UserUtils.isLoggedIn())
        logIn("10001")
        // After logging in as 10001, the older UserUtils returns that user's ggId and phone, not
        // the number bound for 40001.
        assertEquals("10001" to "13800000001", UserUtils.getGgId() to UserUtils.getPhone())
    }
}
