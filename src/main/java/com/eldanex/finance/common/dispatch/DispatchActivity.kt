/*
 * Entry activity that takes the URL from its launch intent, acts on it and closes at once. Only
 * URLs with the TYPE_GUAGUA prefix are handled. For logged-in users WebCmdParser runs the URL with
 * a NavActionHandler. Other users are sent to LoginActivity carrying the URL. Any other or empty
 * URL is dropped.
 */
package com.eldanex.finance.common.dispatch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.component.login.LoginActivity
import com.eldanex.finance.navigation.NavActionHandler
import com.eldanex.finance.navigation.WebCmdParser

class DispatchActivity : Activity() {

    private val TYPE_GUAGUA = "guagua://guagua:"

    private fun dispatchUrl(url: String?) {
        if (!TextUtils.isEmpty(url)){
            if (url!!.startsWith(TYPE_GUAGUA)) {
                if (UserSateManager.isLogin()) {
                    val clickHandler = WebCmdParser().apply {
                        setActions(NavActionHandler(this@DispatchActivity))
                    }
                    clickHandler.handleCommand(url)
                } else {
                    // 未登录时先登录，登录后再处理该链接
                    startActivity(Intent(this,LoginActivity::class.java).apply {
                        putExtra("from",3)
                        putExtra("extra_string",url)
                    })
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent != null) {
            dispatchUrl(intent.dataString)
        }
        // Called whether or not a URL was dispatched, so this activity never stays on screen.
        finish()
    }

}
