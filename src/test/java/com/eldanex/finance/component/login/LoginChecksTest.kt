package com.eldanex.finance.component.login

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The login screen refuses an empty or malformed phone before asking for a code. */
@RunWith(RobolectricTestRunner::class)
class LoginChecksTest {

    @Test
    fun emptyOrMalformedPhoneIsRefusedWithItsMessage() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        activity.binding.etRegisterAccount.setText("")
        activity.binding.tvGetCode.performClick()
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast())

        activity.binding.etRegisterAccount.setText("12345")
        activity.binding.tvGetCode.isEnabled = true
        activity.binding.tvGetCode.performClick()
        assertEquals("手机格式有误请重新输入", ShadowToast.getTextOfLatestToast())
    }
}
