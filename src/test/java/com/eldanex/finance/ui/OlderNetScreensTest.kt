package com.eldanex.finance.ui

import android.content.Intent
import com.eldanex.finance.R
import com.eldanex.finance.component.user.logIn
import com.eldanex.finance.component.user.waitUntil
import com.eldanex.finance.ui.activity.PushSettingActivity
import com.kyleduo.switchbutton.SwitchButton
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.BackendServer

/** The older screens on base.BaseActivity and the network.ApiClient requests, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OlderNetScreensTest {

    @Before
    fun backend() {
        BackendServer.shared()
        logIn()
    }

    /** Opens the screen and waits until its switches show the stored rule; gives the "followed lecturers" switch. */
    private fun followedSwitchOfNewScreen(): SwitchButton {
        val intent = Intent(RuntimeEnvironment.getApplication(), PushSettingActivity::class.java)
        val screen = Robolectric.buildActivity(PushSettingActivity::class.java, intent).setup().get()
        val vip = screen.findViewById<SwitchButton>(R.id.switch_tw_vip)
        waitUntil { vip.isChecked }
        return screen.findViewById(R.id.switch_tw_view)
    }

    @Test
    fun pushSettingShowsTheStoredSwitchesAndSavesATurnedOffOne() {
        val followed = followedSwitchOfNewScreen()
        assertTrue(followed.isChecked)
        followed.performClick()
        assertFalse(followed.isChecked)
        // the change was stored: a new screen reads it back
        waitUntil { !followedSwitchOfNewScreen().isChecked }

        // turned on again, as the seed had it
        followedSwitchOfNewScreen().performClick()
        waitUntil { followedSwitchOfNewScreen().isChecked }
    }
}
