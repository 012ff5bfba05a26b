package com.eldanex.finance

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.eldanex.finance.component.splash.SplashActivity

import java.io.File

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog

import stubs.server.BackendServer

/**
 * Starts the app in its host, as the README says: FinanceApp from the manifest, the backend's
 * stand-in, then the launcher. It prints the screen shown with its visible texts and saves a PNG
 * of it (target/screens/). With -Dapp.follow=agree it agrees to the privacy dialog and follows the
 * splash to the next screen. Run with: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        BackendServer.shared()
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        show(splash, "1-splash")
        if (System.getProperty("app.follow") == "agree") {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE)
            ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_agree)?.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowOf(splash).nextStartedActivity ?: return
            @Suppress("UNCHECKED_CAST")
            val nextClass = Class.forName(next.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(nextClass, next).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            show(activity, "2-next")
        }
    }

    private fun show(activity: Activity, name: String) {
        val root = activity.window.decorView
        println("screen: ${activity.javaClass.name}")
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            println("dialog: ${dialog.javaClass.name}")
            texts(dialog.window!!.decorView).forEach { println("  text: $it") }
        }
        texts(root).forEach { println("  text: $it") }
        val bitmap = Bitmap.createBitmap(maxOf(root.width, 1), maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("picture: ${file.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
