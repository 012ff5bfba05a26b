package com.eldanex.module_common.utils.extension

import androidx.annotation.StringRes
import com.eldanex.lib_base.log.LogUtils
import com.eldanex.module_common.utils.app.AppUtil

fun getResString(@StringRes id: Int): String = AppUtil.getAppContext().getString(id)

val screenWidth: Int get() = getScreenWidth()

/** An http or https address. */
val String.isWebUrl: Boolean get() = startsWith("http://") || startsWith("https://")

/** Runs block; an exception is logged and onError, if given, runs instead of a crash. */
fun runWithCatchException(onError: (() -> Unit)? = null, block: () -> Unit) {
    try {
        block()
    } catch (e: Exception) {
        LogUtils.printThrowable(e)
        onError?.invoke()
    }
}
