package com.eldanex.module_common.utils.statics

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.eldanex.module_common.toast.ToastUtil

object IntentUtil {

    /** Opens a QQ chat with the given number, or says that QQ is not installed. */
    fun doContactQQ(activity: Activity, qq: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=$qq")))
        } catch (e: Exception) {
            ToastUtil.showToast("请先安装QQ")
        }
    }
}
