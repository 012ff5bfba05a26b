/*
 * Tests the logged-in user's list screens: collections, orders, subscriptions, welfare coupons and
 * gifts, and the recharge screens. Each test starts a screen with launch, drives it with taps,
 * pager turns or simulated results, and waits on the main looper for rows fetched from
 * BackendServer. The @Before login is account 10003, and some tests call logIn again to switch to
 * another account. The coupon test adds its own rows with Rows.add and runs the returned undo
 * actions in finally, so later tests using the same shared server see its data without them.
 */
package com.eldanex.finance.component.user

import com.eldanex.finance.component.launch
import com.eldanex.finance.component.main.allFragments
import com.eldanex.finance.component.main.pageShows
import com.eldanex.finance.component.main.waitFor
import com.eldanex.finance.component.user.collection.MyCollectionActivity
import com.eldanex.finance.component.user.collection.audio.MyCollectionAudioFragment
import com.eldanex.finance.component.user.collection.live.MyCollectionLiveFragment
import com.eldanex.finance.component.user.collection.video.MyCollectionVideoFragment
import com.eldanex.finance.component.user.order.MyOrderActivity
import com.eldanex.finance.component.user.order.audio.AudioOrderFragment
import com.eldanex.finance.component.user.order.video.VideoOrderFragment
import com.eldanex.finance.component.user.subscribe.MySubscribeActivity
import com.eldanex.finance.component.user.subscribe.audio.MySubAudioAlbumFragment
import com.eldanex.finance.component.user.subscribe.video.MySubVideoAlbumFragment
import com.eldanex.finance.component.user.welfare.MyWelfareActivity
import com.eldanex.finance.component.user.welfare.coupon.list.enable.EnableCouponFragment
import com.eldanex.finance.component.user.welfare.coupon.list.disable.DisableCouponFragment
import com.eldanex.finance.component.user.welfare.gift.MyGiftFragment
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseQuickAdapter
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import android.app.Activity
import android.content.Intent
import com.eldanex.finance.component.user.recharge.RechargeCoinActivity
import com.eldanex.finance.component.user.recharge.RechargePriceAdapter
import com.eldanex.finance.component.user.recharge.entry.RechargePriceEntry
import com.eldanex.finance.component.clickRow
import com.eldanex.finance.component.main.shownTexts
import com.eldanex.finance.component.main.tap
import com.eldanex.finance.R
import com.eldanex.finance.ui.activity.RechargeOrderActivity
import android.view.View
import android.view.ViewGroup
import org.robolectric.shadows.ShadowDialog
import com.eldanex.finance.component.user.recharge.cmb.CMBWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.Robolectric
import stubs.server.BackendServer
import stubs.server.Rows

/** The user's own lists, each page filled from the backend stand-in: collections, orders, subscriptions, welfare. */
@RunWith(RobolectricTestRunner::class)
class UserListsTest {

    /**
     * Runs before every test; tests that need the default account 10001 call logIn() again, which
     * replaces this stored login.
     */
    @Before
    fun login() = logIn("10003")

    @Test
    fun collectionsOrdersAndSubscriptionsShowTheUsersRows() {
        // launch receives the activity class and a lambda that starts it, and returns the
        // activity; run makes that activity the receiver, so supportFragmentManager and binding
        // below belong to it.
        launch(MyCollectionActivity::class.java) { MyCollectionActivity.startActivity(it) }.run {
            // The pairs follow the pager's page order (index 0 live, 1 video, 2 audio), because
            // pagesShow sets currentItem to each pair's index before waiting for that fragment's
            // text.
            pagesShow(supportFragmentManager, binding.vp, MyCollectionLiveFragment::class.java to "王明的直播间",
                MyCollectionVideoFragment::class.java to "认识K线", MyCollectionAudioFragment::class.java to "今日早盘三件事")
        }
        launch(MyOrderActivity::class.java) { MyOrderActivity.startActivity(it) }.run {
            pagesShow(supportFragmentManager, binding.viewPager,
                VideoOrderFragment::class.java to "K线入门十讲", AudioOrderFragment::class.java to "股市早知道")
        }
        launch(MySubscribeActivity::class.java) { MySubscribeActivity.startActivity(it) }.run {
            pagesShow(supportFragmentManager, binding.viewPager,
                MySubVideoAlbumFragment::class.java to "期货交易实战", MySubAudioAlbumFragment::class.java to "理财小课堂")
        }
    }

    @Test
    fun welfareShowsCouponsAndGifts() {
        // Switches to the default account 10001, whose coupon 新人券 is expected on the usable tab.
        logIn()
        launch(MyWelfareActivity::class.java) { MyWelfareActivity.startActivity(it) }.run {
            pagesShow(supportFragmentManager, binding.vpWelfare, EnableCouponFragment::class.java to "新人券")
            pageShows(supportFragmentManager, EnableCouponFragment::class.java, "¥20")
            // the ended coupons' tab lists none: the user's coupon is still valid
            tap(findViewById(R.id.tv_coupon_not_use))
            pageShows(supportFragmentManager, DisableCouponFragment::class.java, "暂无优惠券")
            // Switching the pager straight to index 1, the gifts page, is what creates
            // MyGiftFragment; it is searched for only after this.
            binding.vpWelfare.currentItem = 1
            val gifts = waitFor("the gifts") { allFragments(supportFragmentManager).filterIsInstance<MyGiftFragment>().firstOrNull() }
            // takeIf yields null unless the count is exactly 1, so polling continues while the
            // adapter is missing or still empty.
            waitFor("the gift row") { gifts.binding.rv.adapter?.itemCount?.takeIf { it == 1 } }
        }
    }

    @Test
    fun refreshingCouponsThatAreNoLongerThereShowsTheEmptyView() {
        // The shared server instance is also the one Rows.add writes into below.
        val server = BackendServer.shared()
        // Rows.add returns an undo action; user 16521 holds coupons 921 and 922 by id, and both
        // coupon rows are added next.
        val undoUser = Rows.add(server, "users", """{"ggId": "16521", "nickname": "券已过期", "face": "", "phone": "13800016521", "password": "abc12345", "userRole": "0", "coins": 0, "peas": 0, "coupons": ["921", "922"]}""")
        // Coupon 921 ended on 2024-01-31, so it belongs under the ended tab; 922 below ends in
        // 2099 and is still usable.
        val undoCoupon = Rows.add(server, "coupons", """{"discountId": 921, "discountLable": 1, "discountAmount": 1000, "discountValidity": 30, "discountUnit": 1, "discountDesc": "满50元可用", "startDtime": "2024-01-01 00:00:00", "endDtime": "2024-01-31 23:59:59", "receiveDtime": "2024-01-01 00:00:00", "discountLableName": "过期券", "conditionsPrice": 50, "products": []}""")
        val undoUsable = Rows.add(server, "coupons", """{"discountId": 922, "discountLable": 1, "discountAmount": 1000, "discountValidity": 30, "discountUnit": 1, "discountDesc": "满50元可用", "startDtime": "2024-01-01 00:00:00", "endDtime": "2099-01-31 23:59:59", "receiveDtime": "2024-01-01 00:00:00", "discountLableName": "可用券", "conditionsPrice": 50, "products": []}""")
        try {
            logIn("16521")
            launch(MyWelfareActivity::class.java) { MyWelfareActivity.startActivity(it) }.run {
                // the usable tab likewise: its one coupon gone, a refresh shows the empty view
                val usable = pageShows(supportFragmentManager, EnableCouponFragment::class.java, "可用券") as EnableCouponFragment
                // Deleting coupon 922 from the server means the refresh on the next line fetches a
                // list without it.
                undoUsable.run()
                usable.binding.refreshLayout.autoRefresh()
                pageShows(supportFragmentManager, EnableCouponFragment::class.java, "暂无优惠券")
                tap(findViewById(R.id.tv_coupon_not_use))
                val ended = pageShows(supportFragmentManager, DisableCouponFragment::class.java, "过期券") as DisableCouponFragment
                // the coupon is gone from the user's ended ones: a refresh finds none and shows the empty view
                undoCoupon.run()
                ended.binding.refreshLayout.autoRefresh()
                pageShows(supportFragmentManager, DisableCouponFragment::class.java, "暂无优惠券")
                // The empty view alone is not enough: the adapter must also hold no rows, so a
                // stale row kept beside the empty view fails here.
                assertEquals(0, (ended.binding.rv.adapter as BaseQuickAdapter<*, *>).data.size)
            }
        } finally {
            // Each row added above is removed here, whether the test passed or failed.
            undoUsable.run()
            undoCoupon.run()
            undoUser.run()
        }
    }

    @Test
    fun rechargeCouponDialogShowsTheCouponUnderItsTab() {
        logIn()
        val recharge = launch(RechargeOrderActivity::class.java) { RechargeOrderActivity.start(it) }
        // The coupon row is tapped only once the pay list has children and the coupon row is
        // shown; before that the tap could miss it.
        waitUntil { recharge.findViewById<ViewGroup>(R.id.ll_paylist).childCount > 0 && recharge.findViewById<View>(R.id.rl_coupon).isShown }
        tap(recharge.findViewById(R.id.rl_coupon))
        // The tap opens the coupon dialog as the latest one, and its decor view is searched for
        // the tabs and the list.
        val dialog = ShadowDialog.getLatestDialog()
        val coupons = dialog.window!!.decorView
        // the first amount is below the coupon's threshold: it waits under the other tab, with its end
        tap(coupons.findViewById(R.id.ll_cannot_use))
        val rows = shownTexts(coupons.findViewById(R.id.recycler_view))
        // The shown texts are the failure message, and they must include both the coupon's name
        // and its end time in the 2030.12.31 23:59到期 form.
        assertTrue(rows.toString(), "新人券" in rows && "2030.12.31 23:59到期" in rows)
        tap(coupons.findViewById(R.id.btn_cancel))
        // The cancel button must close the dialog.
        assertTrue(!dialog.isShowing)
    }

    @Test
    fun payResultsAndTheBankPageLeaveTheRechargeUnpaid() {
        // There is no logIn here, so this test runs as the 10003 login from @Before.
        val recharge = launch(RechargeCoinActivity::class.java) { RechargeCoinActivity.startActivity(it) }
        // Delivers a result to the activity for its RESULTCODE request with respCode "00". The
        // test expects a 支付取消 toast to have been shown and 支付失败 to be the latest toast.
        shadowOf(recharge).callOnActivityResult(recharge.RESULTCODE, Activity.RESULT_OK, Intent().putExtra("respCode", "00"))
        assertTrue(ShadowToast.showedToast("支付取消"))
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast())

        // the bank's pay type makes the order and opens the bank's page with it, which takes no payment
        waitUntil { recharge.binding.payListLayout.childCount == 3 }
        recharge.binding.payListLayout.getChildAt(1).performClick()
        // The amount 30 is what the bank page must later show as 金额 30.00 元.
        recharge.binding.etEnterRecharge.setText("30")
        recharge.binding.rechargeButton.performClick()
        // nextStartedActivity stays null until the order is made and the bank page is started, so
        // waitFor keeps polling for it.
        val opened = waitFor("the bank page's Intent") { shadowOf(recharge).nextStartedActivity }
        assertEquals(CMBWebViewActivity::class.java.name, opened.component!!.className)
        // The bank page is built from the captured Intent so it receives the order's extras; setup
        // runs it through to resumed.
        val bank = Robolectric.buildActivity(CMBWebViewActivity::class.java, opened).setup().get()
        // lastLoadDataWithBaseURL is null until the page has loaded its HTML, and its data string
        // is what gets checked.
        val page = waitFor("the bank page") { shadowOf(bank.binding.webView).lastLoadDataWithBaseURL?.data }
        assertTrue(page, page.contains("订单号 RC") && page.contains("金额 30.00 元") && page.contains("未支付"))
    }

    @Test
    fun aPayTypeWhoseCapIsBelowThePickedAmountPicksAnAmountItTakes() {
        val recharge = launch(RechargeCoinActivity::class.java) { RechargeCoinActivity.startActivity(it) }
        waitUntil { recharge.binding.payListLayout.childCount == 3 }
        // Picks the row priced 10000 before switching pay types.
        clickRow<RechargePriceEntry>(recharge.binding.recyclerView) { it.price == 10000 }
        // the web pay takes at most 5000
        tap(recharge.binding.payListLayout.getChildAt(2))
        // Exactly one row may stay checked: after the switch, the pick moves from 10000 to the row
        // priced 10.
        val checked = (recharge.binding.recyclerView.adapter as RechargePriceAdapter).data.filter { it.isChecked }
        assertEquals(listOf(10), checked.map { it.price })
    }

    /** Turns the pager to each page in turn (pages load when first shown) and waits for its text. */
    private fun pagesShow(fm: FragmentManager, pager: ViewPager, vararg pages: Pair<Class<out Fragment>, String>) =
        pages.forEachIndexed { i, (page, text) -> pager.currentItem = i; pageShows(fm, page, text) }
}
