package com.telnelia.wappay

import android.content.ContentValues
import android.net.Uri
import app.config.observe.ConfigFacade
import com.eldanex.encrypt.CipherType
import com.eldanex.encrypt.ProtocolsType
import com.example.android_system_properties.AndroidSystemPropertiesPlugin
import com.telnelia.wappay.impl.BaseOrder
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Wap pay (its page ends unpaid), the ciphers, the market SDK's provider, the config facade and the plug-in. */
@RunWith(RobolectricTestRunner::class)
class ModulesTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun wapPayOpensItsPageAndReportsWhenItCloses() {
        TelneliaWapApi.newWapApi(app)
        TelneliaWapApi.build().alipay().startPay(BaseOrder(), { _, _ -> })
        assertEquals("请输入spid", ShadowToast.getTextOfLatestToast())

        val order = BaseOrder().apply {
            spid = "1001"; orderid = "R20240601"; mz = "10"; uid = "10001"; spsuc = "https://shop.example/done"
            product = "元宝"; sign = "abc"
        }
        var finished: Pair<String, String>? = null
        TelneliaWapApi.build().alipay().startPay(order) { url, back -> finished = url to back }
        val page = shadowOf(app).nextStartedActivity
        assertEquals(ViewUrlActivity::class.java.name, page.component!!.className)
        Robolectric.buildActivity(ViewUrlActivity::class.java, page).setup().get().finish()
        assertEquals("R20240601", finished!!.second)
        assertEquals(true, finished!!.first.contains("orderid=R20240601"))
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
