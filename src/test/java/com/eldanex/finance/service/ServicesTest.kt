/*
 * Runs the app's background pieces under Robolectric. Each StatisticsAgent or ReportLogger event
 * is stored as a ReportLogDb row, and the event that brings the buffer to 100 starts
 * StatisticsService. uploadLog empties the table and clears loadState when the server accepts the
 * rows, but while BackendServer.PROPERTY points at a closed port both upload services keep the
 * rows. The remaining tests wait for one timer broadcast, pass a push token through
 * MessageReceiver, and open WXEntryActivity.
 */
package com.eldanex.finance.service

import android.content.Intent
import com.eldanex.finance.FinanceApp
import com.eldanex.finance.component.user.logIn
import com.eldanex.finance.component.user.waitUntil
import com.eldanex.finance.db.ReportLogDb
import com.eldanex.finance.service.statistics.StatisticsAgent
import com.eldanex.finance.service.statistics.StatisticsService
import com.eldanex.finance.stat.ReportLogger
import com.eldanex.finance.wxapi.WXEntryActivity
import com.eldanex.finance.xgpush.MessageReceiver
import com.tencent.android.tpush.XGPushRegisterResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendServer

/** Statistics buffering and upload, the timer's ticks, the push receiver and the WeChat entry. */
@RunWith(RobolectricTestRunner::class)
class ServicesTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun hundredEventsStartAnUploadThatEmptiesTheBuffer() {
        logIn()
        repeat(99) { StatisticsAgent.businessType2("我的-设置") }
        assertEquals(99, LitePal.count(ReportLogDb::class.java))
        // Drains services that login or the first 99 events may have started, so the check below
        // sees only the one the hundredth event starts.
        while (shadowOf(app).nextStartedService != null) continue
        StatisticsAgent.businessType1("打开")
        assertEquals(StatisticsService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        // The service is built directly, not from the started intent, and uploadLog is called by
        // hand; the count is polled because the upload finishes later.
        Robolectric.buildService(StatisticsService::class.java).create().get().uploadLog()
        waitUntil { LitePal.count(ReportLogDb::class.java) == 0 }
        assertFalse(StatisticsService.loadState)
    }

    @Test
    fun aFailedUploadKeepsItsRowsAndLaterEventsAreStillStored() {
        logIn()
        StatisticsAgent.businessType2("我的-设置")
        ReportLogger.logNameEvent("打开")
        // the servers can't be reached
        val backend = System.setProperty(BackendServer.PROPERTY, "http://127.0.0.1:1")
        try {
            Robolectric.buildService(StatisticsService::class.java).create().get().uploadLog()
            waitUntil { !StatisticsService.loadState }
            // A second StatisticsService, in the service package rather than service.statistics,
            // has its own uploadStatistics and isUploading; both uploads must fail and leave the
            // two rows.
            Robolectric.buildService(com.eldanex.finance.service.StatisticsService::class.java).create().get().uploadStatistics()
            waitUntil { !com.eldanex.finance.service.StatisticsService.isUploading() }
            assertEquals(2, LitePal.count(ReportLogDb::class.java))
        } finally {
            System.setProperty(BackendServer.PROPERTY, backend)
        }
        // The buffer still takes events after the failed uploads: the two kept rows plus this one
        // make three.
        StatisticsAgent.businessType1("打开")
        assertEquals(3, LitePal.count(ReportLogDb::class.java))
    }

    @Test
    fun timerTicksAsBroadcasts() {
        val service = Robolectric.buildService(TimerCountService::class.java).create().get()
        service.startTimer()
        // One broadcast with this action is enough to pass; stopTimer ends the ticking started
        // above.
        waitUntil { shadowOf(app).broadcastIntents.any { it.action == TimerCountService.ACTION_TIMER_COUNT } }
        service.stopTimer()
    }

    @Test
    fun pushTokenIsKeptAndWeChatEntryCloses() {
        val result = XGPushRegisterResult()
        // The token is written into the private field by reflection before the result is handed to
        // onRegisterResult.
        XGPushRegisterResult::class.java.getDeclaredField("token").apply { isAccessible = true }.set(result, "tpns-token-1")
        MessageReceiver().onRegisterResult(app, 0, result)
        assertEquals("tpns-token-1", FinanceApp.pushToken)

        // With an empty Intent, the entry activity is already finishing once setup returns.
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, Intent()).setup().get()
        assertTrue(entry.isFinishing)
    }
}
