/*
 * Tests settings and page screens by building each activity under Robolectric and pressing its
 * views: cache measuring and clearing, the ad recommendation switch kept in MMKV, the suggestion
 * form with its picture picker and upload, copying from the contact and share screens, a web page
 * with no address, the fragment container, and a push link with no user. Results are read from the
 * views, the latest toast, the clipboard, MMKV keys, or the last row the shared BackendServer
 * holds for a table.
 */
package com.eldanex.finance.component.setting

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.eldanex.finance.R
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.component.common.FragmentContainerActivity
import com.eldanex.finance.component.common.push.TransitActivity
import com.eldanex.finance.component.common.share.AppShareDialog
import com.eldanex.finance.component.common.share.ShareEntry
import com.eldanex.finance.component.contact.ContactUsActivity
import com.eldanex.finance.component.contact.suggest.UserSuggestActivity
import com.eldanex.finance.component.lecture.teachers.LecturerFragment
import com.eldanex.finance.component.login.LoginActivity
import com.eldanex.finance.component.main.tap
import com.eldanex.module_common.utils.statics.MMKVHelper
import com.eldanex.finance.component.user.logIn
import com.eldanex.finance.component.user.waitUntil
import com.eldanex.finance.component.web.WebPageActivity
import com.eldanex.finance.component.web.WebPageConfig
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import java.net.URL
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import stubs.server.BackendServer
import stubs.server.Rows

/** Settings, contact, suggestion, share and the web and container screens, run through their own code. */
@RunWith(RobolectricTestRunner::class)
class SettingsAndPagesTest {

    @Test
    fun cacheIsMeasuredThenCleared() {
        logIn()
        // A 1 MiB file (1 shl 20 = 1,048,576 bytes) in cacheDir makes sure the measured size is
        // more than 0.0M, so the drop to exactly 0.0M after the click shows the clearing worked.
        File(RuntimeEnvironment.getApplication().cacheDir, "cached.bin").writeBytes(ByteArray(1 shl 20))
        Robolectric.buildActivity(SettingActivity::class.java).setup().get().run {
            val size = binding.sbCleanCache.getRightView()
            // waitUntil polls until the label ends in M, the unit the measured size is shown in.
            waitUntil { size.text.endsWith("M") }
            assertNotEquals("0.0M", size.text.toString())
            binding.sbCleanCache.performClick()
            waitUntil { size.text.toString() == "0.0M" }
            assertEquals(getString(R.string.text_cache_clear_success), ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun adRecommendationSwitchIsStored() {
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        tap(settings.binding.switchAdRecommend)
        // Each tap flips the stored flag. The default given to getBoolean is the opposite of the
        // expected value each time, so an assert fails if the key was not written.
        assertFalse(MMKVHelper.getBoolean("is_ad_recommend_open", true))
        tap(settings.binding.switchAdRecommend)
        assertTrue(MMKVHelper.getBoolean("is_ad_recommend_open", false))
    }

    /**
     * Runs with Robolectric's native graphics, since the pictures handed back below are real JPEG
     * files.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun suggestionNeedsATypeThenIsSentWithItsPictures() {
        logIn()
        val activity = Robolectric.buildActivity(UserSuggestActivity::class.java).setup().get()
        // a type tapped again is let go: its word is grey again and none is chosen
        activity.binding.tvLive.performClick()
        activity.binding.tvLive.performClick()
        assertEquals(activity.getColor(R.color.color_888888), activity.binding.tvLive.currentTextColor)
        // Submitting with no type chosen stops at the toast, before anything is sent.
        activity.binding.btnSubmit.performClick()
        assertEquals("请选择问题分类", ShadowToast.getTextOfLatestToast())
        activity.binding.tvLive.performClick()
        activity.binding.etContent.setText("直播间卡顿")
        // two pictures picked in the gallery, as the picker hands them back (compressed)
        val pictures = listOf(Color.RED, Color.BLUE).map { c ->
            val file = File.createTempFile("suggest", ".jpg")
            // Each picture is a 60×40 image in one colour, written as a JPEG with ImageIO outside
            // Android, so the app gets real files to upload.
            ImageIO.write(BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB).apply { graphics.run { color = c; fillRect(0, 0, 60, 40) } }, "jpg", file)
            LocalMedia().apply { path = file.path; compressPath = file.path; isCompressed = true }
        }
        activity.binding.ivAddPicture.performClick()
        val gallery = shadowOf(activity).nextStartedActivityForResult
        // PictureSelector.putIntentResult packs the LocalMedia list the way the picker returns it;
        // two items must give two adapter rows.
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(pictures))
        assertEquals(2, activity.binding.recyclerView.adapter!!.itemCount)
        activity.binding.btnSubmit.performClick()
        waitUntil { activity.isFinishing }
        assertEquals("反馈成功,我们将尽快联系您!", ShadowToast.getTextOfLatestToast())
        // Rows.last reads the newest row the server stored in feedback; its content must equal the
        // typed text.
        val sent = Rows.last(BackendServer.shared(), "feedback")
        assertEquals("直播间卡顿", sent.get("content").asString)
        // each picture is kept by the stand-in and can be fetched again
        val urls = sent.get("pics").asString.split(" ")
        // pics holds the uploaded picture addresses separated by spaces. Reading each one back and
        // getting width 60 shows that both files arrived whole.
        assertEquals(listOf(60, 60), urls.map { ImageIO.read(URL(it)).width })
    }

    @Test
    fun shareCopiesTheLinkAndWeChatNeedsItsApp() {
        val activity = Robolectric.buildActivity(ContactUsActivity::class.java).setup().get()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        activity.binding.sbWx.performClick()
        // sbWx copies an account name to the activity's clipboard. The share dialog's copy item is
        // then checked on the application's clipboard.
        assertEquals("example_account", clipboard.primaryClip!!.getItemAt(0).text)

        val entry = ShareEntry(8, "标题", "内容", "https://share.example/v/1")
        AppShareDialog(activity, entry).apply { show() }.findViewById<android.view.View>(R.id.share_copy).performClick()
        val appClipboard = RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("https://share.example/v/1", appClipboard.primaryClip!!.getItemAt(0).text)
        AppShareDialog(activity, entry).apply { show() }.findViewById<android.view.View>(R.id.share_wx).performClick()
        // Tapping the wx item with no such app installed only gives this toast.
        assertEquals("您还未安装微信", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun webPageWithoutAddressShowsItsEmptyState() {
        // WebPageConfig(null) gives no address, so the screen shows its empty state with the error
        // text instead of loading a page.
        val intent = Intent().putExtra("WebPageConfig", WebPageConfig(null))
        val activity = Robolectric.buildActivity(WebPageActivity::class.java, intent).setup().get()
        assertEquals("获取Url错误，请返回重试!", activity.binding.statusLayout.emptyText.text.toString())
    }

    @Test
    fun containerHostsTheLecturersAndPushLinksAskForLogin() {
        val container = Robolectric.buildActivity(FragmentContainerActivity::class.java,
            Intent().putExtra("type", 3)).setup().get()
        assertTrue(container.supportFragmentManager.findFragmentById(R.id.fragment_container) is LecturerFragment)

        // With the user cleared, the same kind of push link that opens a lecturer for a logged-in
        // user must start LoginActivity instead.
        UserSateManager.clearUser()
        val transit = Robolectric.buildActivity(TransitActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("finance://push?linkType=5&params=20001"))).setup().get()
        assertEquals(LoginActivity::class.java.name, shadowOf(transit).nextStartedActivity.component!!.className)
    }
}
