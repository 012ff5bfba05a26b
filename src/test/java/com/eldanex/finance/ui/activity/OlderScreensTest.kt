/*
 * Opens older screens that take their data only from their own Intent, with the shared
 * BackendServer supplying content. Each test builds or launches a screen, waits until the
 * backend's data has been drawn, then follows a tap to the Intent it starts. The test sets
 * GraphicVipDetailActivity.pageSize for itself and restores it in a finally block, since the value
 * is static.
 */
package com.eldanex.finance.ui.activity

import com.eldanex.finance.component.main.tap
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.eldanex.finance.bean.GraphicVipDetailBean
import com.eldanex.finance.bean.YoupinProductBean
import com.eldanex.finance.component.launch
import org.robolectric.RuntimeEnvironment
import com.eldanex.finance.R
import com.eldanex.finance.component.nextStarted
import com.eldanex.finance.component.user.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.BackendServer

/** The older screens of ui/activity that open by their own Intent, with their data from the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class OlderScreensTest {

    @Before
    fun backend() {
        // The return value is not kept; the call is there so the shared server exists before any
        // screen sends a request.
        BackendServer.shared()
    }

    @Test
    fun investmentReportShowsItsTextAndOpensItsOrdersAgreement() {
        val intent = Intent(RuntimeEnvironment.getApplication(), InvestmentReportDetailActivity::class.java)
            .putExtra("id", 801).putExtra("order_id", 9001)
        val screen = Robolectric.buildActivity(InvestmentReportDetailActivity::class.java, intent).setup().get()
        val title = screen.findViewById<TextView>(R.id.tv_tougudetail_title)
        // The title is set only when the backend answers, so the checks below wait for it.
        waitUntil { title.text.toString() == "三季度A股策略报告" }
        assertEquals("作者: 王明", screen.findViewById<TextView>(R.id.tv_tougudetail_author).text.toString())
        // trim drops the blank space around the body text.
        assertEquals("震荡中布局消费与科技。", screen.findViewById<TextView>(R.id.tv_tougudetail_content).text.toString().trim())

        tap(screen.findViewById<TextView>(R.id.tv_investment_agreement))
        val agreement = nextStarted(screen)
        assertEquals(AgreementActivity::class.java.name, agreement.component!!.className)
        // The agreement URL carries the buyer's name and amount as query parameters, which Uri
        // reads here.
        val url = Uri.parse(agreement.getStringExtra("url"))
        assertEquals("投资新手", url.getQueryParameter("uname"))
        assertEquals("1999", url.getQueryParameter("money"))
        // The save flag is read with a default of false, so only an extra set to true passes.
        assertTrue(agreement.getBooleanExtra("save", false))
    }

    @Test
    fun vipNotesListLecturersAndPageOneLecturersNotesByTheirTime() {
        val notes = launch(GraphicVipViewActivity::class.java) { GraphicVipViewActivity.start(it, 0) }
        val list = notes.findViewById<RecyclerView>(R.id.rv)
        // Waits for at least three rows, as filled by the backend.
        waitUntil { (list.adapter?.itemCount ?: 0) >= 3 }
        // Layout is needed before findViewHolderForAdapterPosition can return a row view.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_content)
        // Line breaks are removed so the check sees the name and the note as one line.
        assertEquals("王明：明日关注半导体板块。", first.text.toString().replace("\n", "").trim())
        first.performClick()
        val opened = nextStarted(notes)
        assertEquals(GraphicVipDetailActivity::class.java.name, opened.component!!.className)
        assertEquals("王明", opened.getStringExtra("title"))

        // Three notes with a page size of 2 take two requests, which exercises loading more. The
        // value is static, so it is restored in finally.
        GraphicVipDetailActivity.pageSize = 2
        try {
            // Built from the exact Intent the notes list started.
            val lecturer = Robolectric.buildActivity(GraphicVipDetailActivity::class.java, opened).setup().get()
            @Suppress("UNCHECKED_CAST")
            val adapter = lecturer.findViewById<RecyclerView>(R.id.rv).adapter as BaseQuickAdapter<GraphicVipDetailBean.ContentsBean, *>
            // the list asks for the next page itself once its end shows
            waitUntil { adapter.data.size >= 3 }
            // Rows from the second page follow the first, in ascending id order.
            assertEquals(listOf(1L, 2L, 3L), adapter.data.map { it.id })
            // the title bar's button opens the chat with this lecturer
            val chat = lecturer.findViewById<View>(R.id.fl_right)
            assertTrue(chat.isShown)
            chat.performClick()
            assertEquals(ChatWithOthersActivity::class.java.name, nextStarted(lecturer).component!!.className)
        } finally {
            // Puts back the page size the other tests depend on.
            GraphicVipDetailActivity.pageSize = 10
        }
    }

    @Test
    fun paySuccessOpensTheLecturersVipNotesOrTheReport() {
        // The product's points value, 801, is also the id the report button passes on.
        val product = YoupinProductBean.ProductsBean().apply { lecturer = "王明"; points = 801 }
        val paid = launch(PaySuccessActivity::class.java) { PaySuccessActivity.start(it, product, true, 20001) }
        assertEquals("成功获得801积分！", paid.findViewById<TextView>(R.id.tv_tro).text.toString())
        tap(paid.findViewById<TextView>(R.id.look_btn))
        // The report opens with the product's points value as its id.
        assertEquals(801, nextStarted(paid).getIntExtra("id", 0))
        tap(paid.findViewById<TextView>(R.id.button_ok))
        val notes = nextStarted(paid)
        assertEquals(GraphicVipDetailActivity::class.java.name, notes.component!!.className)
        assertEquals(20001, notes.getIntExtra("id", 0))
        // The screen closes itself after starting the notes.
        assertTrue(paid.isFinishing)
    }

    @Test
    fun paySuccessWithoutAProductStillOpensTheReportAndTheLecturer() {
        // A null product still leaves both buttons working. The report takes its id from
        // elsewhere, and the lecturer comes from the last argument.
        val paid = launch(PaySuccessActivity::class.java) { PaySuccessActivity.start(it, null, false, 20001) }
        tap(paid.findViewById<TextView>(R.id.look_btn))
        assertEquals(InvestmentReportDetailActivity::class.java.name, nextStarted(paid).component!!.className)
        tap(paid.findViewById<TextView>(R.id.button_ok))
        assertEquals(20001, nextStarted(paid).getIntExtra("id", 0))
    }
}
