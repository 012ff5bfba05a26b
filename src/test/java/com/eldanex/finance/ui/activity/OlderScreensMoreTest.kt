package com.eldanex.finance.ui.activity

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.eldanex.finance.R
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.component.startedBy
import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eldanex.finance.bean.UserGift
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import com.eldanex.finance.component.main.waitFor
import com.eldanex.finance.component.user.logIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import androidx.recyclerview.widget.RecyclerView
import stubs.server.BackendServer

/** More older screens of ui/activity, opened by their callers' Intents, with their data from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OlderScreensMoreTest {
    private val server = BackendServer.shared()
    private val before = UserSateManager.getUser()

    @Before
    fun login() = logIn("30006")

    private val opened = mutableListOf<ActivityController<*>>()

    /** Opens the screen from its callers' Intent; it is closed after the test, so no later test finds it open. */
    private fun <T : Activity> open(cls: Class<T>, start: (Context) -> Unit): T =
        Robolectric.buildActivity(cls, startedBy(start)).also { opened += it }.setup().get()

    @After
    fun restore() {
        opened.forEach { it.pause().stop().destroy() }
        if (before != null) UserSateManager.setLogin(before) else UserSateManager.clearUser()
    }

    private fun toast(text: String) = try {
        waitFor("toast $text") { ShadowToast.getTextOfLatestToast()?.takeIf { it == text } }
    } catch (e: AssertionError) {
        throw AssertionError("${e.message}; shown: ${ShadowToast.getTextOfLatestToast()}")
    }

    private fun type(screen: Activity, id: Int, text: String) = screen.findViewById<TextView>(id).setText(text)

    @Test
    fun passwordChangeRefusesAWrongCodeThenTakesTheRightOne() {
        logIn("30007")
        val screen = open(ChangePassWordActivity::class.java) { it.startActivity(android.content.Intent(it, ChangePassWordActivity::class.java)) }
        val key = ChangePassWordActivity::class.java.getDeclaredField("cookieValue").apply { isAccessible = true }
        val first = waitFor("image code") { key.get(screen) as String? }
        type(screen, R.id.et_old_password, "abc12345")
        type(screen, R.id.et_new_password, "abc12346")
        type(screen, R.id.et_confirm_password, "abc12346")
        type(screen, R.id.et_verify_code, "xxxx")
        screen.findViewById<View>(R.id.fl_right).performClick()
        toast("图片验证码错误")
        // the refusal fetches a fresh image and key
        val second = waitFor("a new image code") { (key.get(screen) as String?)?.takeIf { it != first } }
        type(screen, R.id.et_verify_code, server.captchaText(second))
        screen.findViewById<View>(R.id.fl_right).performClick()
        waitFor("the screen to close") { screen.isFinishing.takeIf { it } }
        assertEquals(screen.getString(R.string.text_modify_success), ShadowToast.getTextOfLatestToast())
        logIn("30007", "abc12346")
    }

    @Test
    fun feedbackNeedsATypeAndReachesTheBackendAndAReportIsConfirmed() {
        val feedback = open(SuggestionsActivity::class.java) { SuggestionsActivity.start(it) }
        type(feedback, R.id.et_content, "直播卡顿")
        feedback.findViewById<View>(R.id.btn_submit).performClick()
        assertEquals("请选择问题分类", ShadowToast.getTextOfLatestToast())
        feedback.findViewById<View>(R.id.tv_live).performClick()
        feedback.findViewById<View>(R.id.btn_submit).performClick()
        toast("反馈成功,我们将尽快联系您!")
        assertTrue(feedback.isFinishing)

        val report = open(ReportChatActivity::class.java) { ReportChatActivity.start(it, 20001) }
        val reasons = report.findViewById<RecyclerView>(R.id.rv_reason)
        reasons.measure(0, 0); reasons.layout(0, 0, 1080, 1920)
        assertEquals(3, reasons.adapter!!.itemCount)
        reasons.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        report.findViewById<View>(R.id.btn_submit).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("提交成功", dialog.findViewById<TextView>(R.id.tv_dialog_title)?.text.toString())
        dialog.findViewById<View>(R.id.bt_confirm).performClick()
        assertTrue(report.isFinishing)
    }

    @Test
    fun rechargeMakesAnOrderThatStaysUnpaid() {
        val screen = open(RechargeOrderActivity::class.java) { RechargeOrderActivity.start(it) }
        val coins = screen.findViewById<TextView>(R.id.tv_guaguacoin)
        waitFor("pay types and balance") { screen.findViewById<ViewGroup>(R.id.ll_paylist).childCount.takeIf { it > 0 && coins.text.isNotEmpty() } }
        assertEquals("0元宝", coins.text.toString())
        type(screen, R.id.et_enter_recharge, "6")
        screen.findViewById<View>(R.id.btn_recharge).performClick()
        // the order is made; the pay plug-in's check of the answer fails, so nothing is paid
        toast("验证失败,请稍后再试!")
        assertEquals("0元宝", coins.text.toString())
    }

    @Test
    fun giftsListTheUsersGifts() {
        val gifts = open(MyGiftActivity::class.java) { MyGiftActivity.start(it) }
        val list = gifts.findViewById<RecyclerView>(R.id.recycler_view)
        @Suppress("UNCHECKED_CAST")
        val rows = waitFor("gifts") { (list.adapter as BaseQuickAdapter<UserGift, *>).data.takeIf { it.isNotEmpty() } }
        assertEquals(listOf("新人课程礼包"), rows.map { it.value })
    }
}
