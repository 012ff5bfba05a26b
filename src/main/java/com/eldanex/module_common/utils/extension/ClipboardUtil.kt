/*
 * Copies plain text to the system clipboard through the application context and reports whether a
 * primary clip is present afterwards.
 */
@file:JvmName("ClipboardUtil")

package com.eldanex.module_common.utils.extension

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.eldanex.module_common.utils.app.AppUtil

/**
 * 剪切板工具类
 */
@JvmOverloads
fun clipPlainText(text: CharSequence, label: CharSequence = ""): Boolean {
    val clipboard = AppUtil.getAppContext()
        .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    // This checks only that some clip is present, not that it holds this text.
    return clipboard.hasPrimaryClip()
}
