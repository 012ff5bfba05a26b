package com.eldanex.module_common.utils.statics

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.eldanex.module_common.toast.ToastUtil

/**
 * Intents to other apps.
 */
object IntentUtil {

    /**
     * Opens a QQ chat with the given number; tells the user when no app takes it.
     */
    fun doContactQQ(context: Context, qq: String?) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=$qq")))
        } catch (e: Exception) {
            ToastUtil.showToast("请先安装QQ")
        }
    }
}
