package com.eldanex.module_common.utils.extension

import androidx.annotation.StringRes
import com.eldanex.module_common.utils.app.AppUtil

fun getResString(@StringRes id: Int): String = AppUtil.getAppContext().getString(id)

val screenWidth: Int get() = getScreenWidth()

/** An http or https address. */
val String.isWebUrl: Boolean get() = startsWith("http://") || startsWith("https://")
