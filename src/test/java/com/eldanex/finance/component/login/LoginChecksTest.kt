package com.eldanex.finance.component.login

import com.eldanex.finance.component.main.tap
import com.eldanex.finance.component.main.type
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The register form refuses an empty phone before asking for a code, and a malformed one leaves the get-code link inert. */
@RunWith(RobolectricTestRunner::class)
class LoginChecksTest {

    @Test
    fun emptyOrMalformedPhoneGetsNoCode() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        tap(activity.binding.llRegister)
        tap(activity.binding.tvGetCode)
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast())

        type(activity.binding.etRegisterAccount, "12345")
        tap(activity.binding.tvGetCode)
        assertNull(activity.supportFragmentManager.findFragmentByTag("SentVerifyCodeDialog2"))
        assertEquals(1, ShadowToast.shownToastCount())
    }
}
