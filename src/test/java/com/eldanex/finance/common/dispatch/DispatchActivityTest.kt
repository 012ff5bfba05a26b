/*
 * Checks that a guagua link resolves to DispatchActivity through the manifest, and that launching
 * it with no stored user starts LoginActivity carrying the link.
 */
package com.eldanex.finance.common.dispatch

import android.content.Intent
import android.net.Uri
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.component.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A guagua:// link opens the dispatcher, which sends a user who is not logged in to the login screen with the link. */
@RunWith(RobolectricTestRunner::class)
class DispatchActivityTest {

    @Test
    fun linkOfALoggedOutUserGoesToTheLoginWithTheLink() {
        // Clears any user left by another test, since the dispatcher's choice depends on the
        // stored login.
        UserSateManager.clearUser()
        val link = "guagua://guagua:openLecturer?ggid=20001"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // Resolution goes through the package manager, so this fails if the manifest's intent
        // filter stops matching the link.
        val resolved = RuntimeEnvironment.getApplication().packageManager.resolveActivity(intent, 0)
        assertEquals(DispatchActivity::class.java.name, resolved!!.activityInfo.name)

        val dispatch = Robolectric.buildActivity(DispatchActivity::class.java, intent).setup().get()
        val next = shadowOf(dispatch).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, next.component!!.className)
        // The from extra must be 3; reading the default 0 would mean the extra was missing.
        assertEquals(3, next.getIntExtra("from", 0))
        assertEquals(link, next.getStringExtra("extra_string"))
    }
}
