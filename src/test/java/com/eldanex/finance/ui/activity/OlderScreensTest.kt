package com.eldanex.finance.ui.activity

import android.content.Intent
import android.net.Uri
import android.widget.TextView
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
        BackendServer.shared()
    }

    @Test
    fun investmentReportShowsItsTextAndOpensItsOrdersAgreement() {
        val intent = Intent(RuntimeEnvironment.getApplication(), InvestmentReportDetailActivity::class.java)
            .putExtra("id", 801).putExtra("order_id", 9001)
        val screen = Robolectric.buildActivity(InvestmentReportDetailActivity::class.java, intent).setup().get()
        val title = screen.findViewById<TextView>(R.id.tv_tougudetail_title)
        waitUntil { title.text.toString() == "三季度A股策略报告" }
        assertEquals("作者: 王明", screen.findViewById<TextView>(R.id.tv_tougudetail_author).text.toString())
        assertEquals("震荡中布局消费与科技。", screen.findViewById<TextView>(R.id.tv_tougudetail_content).text.toString().trim())

        screen.findViewById<TextView>(R.id.tv_investment_agreement).performClick()
        val agreement = nextStarted(screen)
        assertEquals(AgreementActivity::class.java.name, agreement.component!!.className)
        val url = Uri.parse(agreement.getStringExtra("url"))
        assertEquals("投资新手", url.getQueryParameter("uname"))
        assertEquals("1999", url.getQueryParameter("money"))
        assertTrue(agreement.getBooleanExtra("save", false))
    }
}
