package com.eldanex.finance.component.circle

import android.content.Intent
import android.view.View
import com.eldanex.finance.component.circle.detail.CircleDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Circle detail: a user outside the circle sees it with the join button; joining turns it into the member's menu. */
@RunWith(RobolectricTestRunner::class)
class CircleDetailTest {

    @Test
    fun detailShowsTheCircleAndJoiningMakesAMember() {
        Backend.signIn("10001")
        val intent = Intent().putExtra("circleId", 2L)
        val activity = Robolectric.buildActivity(CircleDetailActivity::class.java, intent).setup().get()
        val binding = activity.binding
        Backend.waitFor { binding.tvCircleName.text.toString() == "期货交流圈" }
        assertEquals(View.VISIBLE, binding.llEnterCircle.visibility)

        binding.llEnterCircle.performClick()
        Backend.waitFor { binding.llEnterCircle.visibility == View.GONE }
        assertEquals("已加入圈子", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, binding.ivCircleMenu.visibility)
    }
}
