/*
 * Checks user centre screens for the user that logIn() sets before each test, reading the backend
 * both through the screens and directly through ApRepository. The follow list and the profile edit
 * are checked on their views and on UserSateManager. The album pay and coin recharge tests make
 * payment requests and then confirm that nothing was paid: payStatus stays 0, the result screen
 * shows the failure text, and the coin balance stays 500.
 */
package com.eldanex.finance.component.user

import com.eldanex.finance.component.main.type
import com.eldanex.finance.component.main.tap
import android.content.Intent
import android.view.View
import com.eldanex.finance.R
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.component.common.album.result.AlbumPayResultActivity
import com.eldanex.finance.component.user.attention.MyAttentionActivity
import com.eldanex.finance.component.user.attention.MyAttentionAdapter
import com.eldanex.finance.component.user.info.UserInfoActivity
import com.eldanex.finance.component.user.recharge.RechargeCoinActivity
import com.eldanex.finance.http.repository.ApRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The user centre against the backend stand-in: follows, profile edit, album pay and recharge (both unpaid). */
@RunWith(RobolectricTestRunner::class)
class UserCentreTest {

    @Before
    fun login() = logIn()

    @Test
    fun attentionListShowsTheFollowedLecturer() {
        val activity = Robolectric.buildActivity(MyAttentionActivity::class.java).setup().get()
        val list = activity.binding.commonList.rv
        // itemCount counts as 0 while no adapter is set, so the wait keeps polling instead of
        // failing.
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        val followed = (list.adapter as MyAttentionAdapter).data
        assertEquals(listOf("王明"), followed.map { it.name })
    }

    @Test
    fun editedNicknameIsSaved() {
        val activity = Robolectric.buildActivity(UserInfoActivity::class.java).setup().get()
        // The current nickname must be loaded into edit1 before typing, so the later load cannot
        // overwrite the typed text.
        waitUntil { activity.binding.edit1.text.toString() == "投资新手" }
        type(activity.binding.edit1, "投资新手甲")
        tap(activity.binding.action.findViewById<View>(R.id.fl_right))
        waitUntil { activity.isFinishing }
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
        // Saving also updates the name cached in UserSateManager.
        assertEquals("投资新手甲", UserSateManager.guaGuaName)
    }

    @Test
    fun albumPayEndsUnpaid() {
        // a money payment (the web pay path, 124) makes an order that stays unpaid
        val orderCode = runBlocking {
            // albumId 303 and payType 124 are added to the request parameters; orderCode!! fails
            // the test if the server returns no order.
            ApRepository.doVideoAlbumPay(BaseParamKt.paramsMap.apply { put("albumId", 303L); put("payType", 124) })
        }.orderCode!!
        val order = runBlocking { ApRepository.checkVideoOrderStatus(BaseParamKt.paramsMap.apply { put("orderCode", orderCode) }) }
        assertEquals(0, order.payStatus)

        // The order check of the web pay path finds it unpaid and says so.
        val check = Robolectric.buildActivity(AlbumPayResultActivity::class.java, Intent().putExtra("payStatus", 1)
            .putExtra("payType", 124).putExtra("orderCode", orderCode).putExtra("albumType", 1)).setup().get()
        // Waits for the order check to fill tvPayStatus. The payStatus 1 passed in the intent does
        // not decide the text; the fetched unpaid order does.
        waitUntil { check.binding.tvPayStatus.text.isNotEmpty() }
        assertEquals(check.getString(R.string.text_pay_failure), check.binding.tvPayStatus.text.toString())
    }

    @Test
    fun rechargeOrderLeavesTheCoinsAlone() {
        val activity = Robolectric.buildActivity(RechargeCoinActivity::class.java).setup().get()
        waitUntil { activity.binding.payListLayout.childCount > 0 && activity.binding.guaguaCoinText.text.isNotEmpty() }
        assertEquals("余额:500元宝", activity.binding.guaguaCoinText.text.toString())
        activity.binding.etEnterRecharge.setText("10")
        activity.binding.rechargeButton.performClick()
        // After 10 is submitted, the wait ends on either a toast or a started activity. The
        // balance is then fetched again and must still be 500.
        waitUntil { ShadowToast.shownToastCount() > 0 || shadowOf(activity).peekNextStartedActivity() != null }
        val coins = runBlocking { ApRepository.getUserCoin(BaseParamKt.paramsMap) }
        assertEquals(500L, coins.coins)
    }
}
