/*
 * Starts SplashActivity from a new state in each test, with the shared BackendServer fetched
 * first, and checks what follows: the privacy dialog on first run, the refusal dialog and
 * finishing after two refusals, the guide when consent is stored, and MainActivity plus stored
 * values when the app version is stored too. start() and clickInLatestDialog() idle the main
 * looper after acting, so posted dialog and navigation work has run before the asserts.
 */
package com.eldanex.finance.component.splash

import android.Manifest
import android.os.Looper
import android.view.View

import com.eldanex.finance.R
import com.eldanex.finance.component.contact.ContactUsActivity
import com.eldanex.finance.component.launch
import com.eldanex.finance.component.main.MainActivity
import com.eldanex.finance.component.user.logIn
import com.eldanex.finance.component.main.waitFor
import com.eldanex.finance.liveroom.openPlayingRoom
import com.eldanex.module_common.utils.extension.getAppVersionName
import com.eldanex.finance.component.splash.description.PermissionDescriptionDialog
import com.eldanex.finance.component.splash.guide.GuidePageActivity
import com.eldanex.module_common.utils.statics.ActivityStackManager
import com.eldanex.module_common.utils.statics.MMKVHelper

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
import org.robolectric.shadows.ShadowDialog

import stubs.server.BackendServer

/** The start: FinanceApp from the manifest, then the launcher's privacy, permission and guide steps. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    @Before
    fun backend() {
        BackendServer.shared()
    }

    private fun start() = Robolectric.buildActivity(SplashActivity::class.java).setup().also {
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun clickInLatestDialog(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun firstRunShowsThePrivacyDialogAndAgreeingGoesOnToThePermissionStep() {
        val splash = start()
        assertTrue(ShadowDialog.getLatestDialog() is UserAgreePrivacyDialog)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)

        clickInLatestDialog(R.id.tv_agree)

        // Agreeing stores the consent flag, and the permission description dialog replaces the
        // privacy one while the splash keeps running.
        assertTrue(MMKVHelper.getBoolean("user_agree_privacy_v6"))
        assertTrue(ShadowDialog.getLatestDialog() is PermissionDescriptionDialog)
        assertFalse(splash.get().isFinishing)
    }

    @Test
    fun refusingTwiceClosesEveryActivity() {
        val splash = start()
        // The first refusal only opens a second dialog. The second refusal leaves the flag unset
        // and finishes the splash.
        clickInLatestDialog(R.id.tv_not_agree)
        assertTrue(ShadowDialog.getLatestDialog() is UserNotAgreePrivacyDialog)

        clickInLatestDialog(R.id.tv_not_agree)

        assertFalse(MMKVHelper.getBoolean("user_agree_privacy_v6"))
        assertTrue(splash.get().isFinishing)
    }

    @Test
    fun storedConsentSkipsTheDialogAndTheFirstRunShowsTheGuide() {
        // The permission is granted and consent stored beforehand, so no dialog shows. No version
        // name is stored, so the run counts as a first run and goes to the guide.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        MMKVHelper.putBoolean("user_agree_privacy_v6", true)

        val splash = start()

        assertEquals(null, ShadowDialog.getLatestDialog())
        val next = shadowOf(splash.get()).nextStartedActivity
        assertEquals(GuidePageActivity::class.java.name, next.component?.className)
    }

    @Test
    fun theStartStoresTheCommonConfigThatContactUsAndTheLiveRoomShow() {
        logIn()
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        MMKVHelper.putBoolean("user_agree_privacy_v6", true)
        // Storing the current version name is what makes this run different from the guide case,
        // so MainActivity starts instead.
        MMKVHelper.putString("version_name", app.getAppVersionName())

        val splash = start()
        assertEquals(MainActivity::class.java.name, waitFor("the main screen") { shadowOf(splash.get()).nextStartedActivity }.component?.className)
        // Waits until MMKV key 50102 holds a non-empty string before opening the screens that show
        // the stored values.
        waitFor("the config") { MMKVHelper.getString("50102")?.takeIf { it.isNotEmpty() } }

        val contact = launch(ContactUsActivity::class.java) { ContactUsActivity.startActivity(it) }
        // The hotline and the second number on ContactUsActivity must match the values the start
        // stored.
        assertEquals("010-12345678", contact.binding.sbHotLine.getRightText().toString())
        assertEquals("800012345", contact.binding.sbQq.getRightText().toString())
        val room = openPlayingRoom()
        assertTrue(room.findViewById<View>(R.id.ll_room_flower).isShown)
        room.finish()
        // closed, the screens leave the app's list of live screens: a later theme switch recreates that list
        ActivityStackManager.activityList.removeAll { it !== splash.get() }
    }
}
