package com.telnelia.wappay

import android.content.ContentValues
import android.net.Uri
import app.config.observe.ConfigFacade
import com.eldanex.encrypt.CipherType
import com.eldanex.encrypt.ProtocolsType
import com.example.android_system_properties.AndroidSystemPropertiesPlugin
import android.Manifest
import android.view.View
import android.view.ViewGroup
import com.eldanex.finance.R
import com.eldanex.finance.component.launch
import com.eldanex.finance.component.splash.SplashActivity
import com.eldanex.finance.component.user.logIn
import com.eldanex.finance.component.user.waitUntil
import com.eldanex.finance.ui.activity.RechargeOrderActivity
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.utils.statics.ActivityStackManager
import com.eldanex.module_common.utils.statics.MMKVHelper
import kotlinx.coroutines.runBlocking
import com.tormetra.TAFProvider
import com.velrodor.market.stock.MarketStockActivity
import com.velrodor.sdk.market.UPMarketData
import android.content.Intent
import android.widget.TextView
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.nio.ByteOrder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Wap pay from the recharge screen (its page ends unpaid), the ciphers, the market SDK's provider, the config facade and the plug-in. */
@RunWith(RobolectricTestRunner::class)
class ModulesTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun rechargeByWapPayOpensItsPageWithTheOrderAndStaysUnpaid() {
        val alive = ActivityStackManager.activityList.toList()
        try {
            // the app's start (logged out; the login follows) makes the wap pay module, as the recharge
            // screen needs it (a new process has none; this JVM keeps the one an earlier test's start
            // made, over that test's application)
            TelneliaWapApi::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
            UserSateManager.clearUser()
            shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
            MMKVHelper.putBoolean("user_agree_privacy_v6", true)
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            assertNotNull(shadowOf(splash).nextStartedActivity)
            logIn("10001")
            val recharge = launch(RechargeOrderActivity::class.java) { RechargeOrderActivity.start(it) }
            val coins = recharge.findViewById<TextView>(R.id.tv_guaguacoin)
            val payTypes = recharge.findViewById<ViewGroup>(R.id.ll_paylist)
            waitUntil { payTypes.childCount == 3 && coins.text.isNotEmpty() }
            assertEquals("500元宝", coins.text.toString())
            recharge.findViewById<TextView>(R.id.et_enter_recharge).text = "100"
            // the user's coupon is offered for the amount
            assertEquals("新人券", recharge.findViewById<TextView>(R.id.tv_coupon_name).text.toString())

            payTypes.getChildAt(2).performClick()
            recharge.findViewById<View>(R.id.btn_recharge).performClick()
            waitUntil { shadowOf(app).peekNextStartedActivity() != null }
            val page = shadowOf(app).nextStartedActivity
            assertEquals(ViewUrlActivity::class.java.name, page.component!!.className)
            val url = page.getStringExtra("url")!!
            for (part in listOf("spid=17001", "orderid=RC", "mz=100", "uid=10001", "ordertype=1", "sign=")) {
                assertTrue(url, url.contains(part))
            }
            // the page is left without paying: the balance stays
            Robolectric.buildActivity(ViewUrlActivity::class.java, page).setup().get().finish()
            assertEquals(500L, runBlocking { ApRepository.getUserCoin(BaseParamKt.paramsMap) }.coins)
        } finally {
            // this test's screens leave the app's list of live screens, as if closed (a later theme switch recreates that list)
            ActivityStackManager.activityList.retainAll(alive)
        }
    }

    @Test
    fun stockScreenShowsItsStockAndMoreMenu() {
        val stock = UPMarketData().apply { name = "平安银行"; code = "000001"; timestamp = 93000; date = 20240601 }
        val intent = Intent().putParcelableArrayListExtra("data", arrayListOf(stock))
        val activity = Robolectric.buildActivity(MarketStockActivity::class.java, intent).setup().get()
        assertEquals("平安银行", activity.findViewById<TextView>(com.velrodor.market.R.id.stock_name).text.toString())
        assertEquals("(000001)", activity.findViewById<TextView>(com.velrodor.market.R.id.stock_code).text.toString())
        assertEquals("09:30:00 2024-06-01", activity.findViewById<TextView>(com.velrodor.market.R.id.stock_time).text.toString())
        activity.findViewById<android.view.View>(com.velrodor.market.R.id.bottom_more).performClick()
        assertEquals(true, shadowOf(app).latestPopupWindow?.isShowing)
    }

    @Test
    fun providerRoutesByPathAndFacadeReportsNoIdentifiers() {
        val provider = Robolectric.buildContentProvider(TAFProvider::class.java).create("com.eldanex.finance.TAFProvider").get()
        assertNotNull(provider.insert(Uri.parse("content://com.eldanex.finance.TAFProvider/statistics?p=open"), ContentValues()))
        assertNull(provider.insert(Uri.parse("content://com.eldanex.finance.TAFProvider/unknown"), ContentValues()))
        assertFalse(ConfigFacade.isEnabled(app))

        var answer: Any? = null
        AndroidSystemPropertiesPlugin().onMethodCall(MethodCall("getPlatformVersion", null), object : MethodChannel.Result {
            override fun success(result: Any?) { answer = result }
            override fun notImplemented() {}
        })
        assertEquals("Android " + android.os.Build.VERSION.RELEASE, answer)
    }

    @Test
    fun eachCipherTypeRoundTripsAndCodesMapBack() {
        val key = "0123456789abcdef".toByteArray()
        val data = ByteArray(32) { it.toByte() } // whole blocks: the stream pads its frames before they are ciphered
        // the login cipher swaps the halves of what it is given on both ways, so it is no round trip on one side
        for (type in listOf(CipherType.NO_CIPHER, CipherType.AES_C, CipherType.RC6_C)) {
            // RC6 adds a padding block (0x80 0 ...) that the frame's fill count strips
            assertArrayEquals(type.name, data, type.decrypt(key, type.encrypt(key, data)).copyOf(data.size))
            assertEquals(type, CipherType.fromCode(type.code))
        }
        assertFalse(CipherType.AES_C.encrypt(key, data).contentEquals(data))
        assertEquals(CipherType.AES_C_LOGIN, CipherType.fromCode(0xFF.toByte()))
        assertNull(CipherType.fromCode(9))
    }
}
