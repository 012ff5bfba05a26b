package com.eldanex.module_common.utils.extension

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/**
 * Text with part of it coloured.
 */
object SpanUtil {

    fun setFgColorSpan(textView: TextView, text: String, color: Int, start: Int, end: Int, flags: Int) {
        val span = SpannableString(text)
        span.setSpan(ForegroundColorSpan(color), start, end, flags)
        textView.text = span
    }
}
