package com.eldanex.finance.ui

import android.content.Intent
import com.eldanex.finance.R
import com.eldanex.finance.component.user.logIn
import com.eldanex.finance.component.user.waitUntil
import com.eldanex.finance.ui.activity.PushSettingActivity
import com.kyleduo.switchbutton.SwitchButton
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubs.server.BackendServer

/** The older screens on base.BaseActivity and the network.ApiClient requests, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OlderNetScreensTest {

    @Before
    fun backend() {
        BackendServer.shared()
        logIn()
    }

    private fun openPushSetting(): PushSettingActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PushSettingActivity::class.java)
        return Robolectric.buildActivity(PushSettingActivity::class.java, intent).setup().get()
    }

    @Test
    fun pushSettingShowsTheStoredSwitchesAndSavesATurnedOffOne() {
        val screen = openPushSetting()
        val vip = screen.findViewById<SwitchButton>(R.id.switch_tw_vip)
        val view = screen.findViewById<SwitchButton>(R.id.switch_tw_view)
        waitUntil { vip.isChecked && view.isChecked }

        view.performClick()
        assertEquals(false, view.isChecked)
        ShadowLooper.idleMainLooper()
        Thread.sleep(500)
        screen.finish()

        val again = openPushSetting()
        val viewAgain = again.findViewById<SwitchButton>(R.id.switch_tw_view)
        val vipAgain = again.findViewById<SwitchButton>(R.id.switch_tw_vip)
        waitUntil { vipAgain.isChecked }
        assertEquals(false, viewAgain.isChecked)
        viewAgain.performClick()
        Thread.sleep(500)
    }
}
