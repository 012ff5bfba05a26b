package com.eldanex.module_common.utils.extension

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView

/** Shows text with its start..end part tinted and tappable. */
fun TextView.setClickableSpan(
    text: CharSequence, start: Int, end: Int, flags: Int, textColor: Int,
    onClick: (View, CharSequence) -> Unit
) {
    val span = SpannableString(text)
    span.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) = onClick(widget, text)

        override fun updateDrawState(ds: TextPaint) {
            ds.color = textColor
            ds.isUnderlineText = false
        }
    }, start, end, flags)
    this.text = span
    movementMethod = LinkMovementMethod.getInstance()
}

object SpanUtil {

    /** Shows text with its start..end part in the given colour. */
    fun setFgColorSpan(textView: TextView, text: CharSequence, color: Int, start: Int, end: Int, flags: Int) {
        val span = SpannableString(text)
        span.setSpan(ForegroundColorSpan(color), start, end, flags)
        textView.text = span
    }
}

/** Builds a text's spans step by step, then shows it in its TextView. */
class SpanHelper private constructor(private val textView: TextView, text: CharSequence) {

    private val builder = SpannableStringBuilder(text)

    /** The start..end part at proportion of the size; sizeSp is the size of the rest. */
    fun setRelativeSize(proportion: Float, start: Int, end: Int, sizeSp: Int): SpanHelper {
        builder.setSpan(AbsoluteSizeSpan(sizeSp, true), 0, builder.length, SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(RelativeSizeSpan(proportion), start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    /** The start..end part in bold, at sizeSp. */
    fun setBold(start: Int, end: Int, sizeSp: Int): SpanHelper {
        builder.setSpan(StyleSpan(Typeface.BOLD), start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(AbsoluteSizeSpan(sizeSp, true), start, end, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    /** The start..end part in the given colour. */
    fun setFgColor(color: Int, start: Int, end: Int, flags: Int): SpanHelper {
        builder.setSpan(ForegroundColorSpan(color), start, end, flags)
        return this
    }

    /** The start..end part tappable, underlined or not. */
    fun setClickable(start: Int, end: Int, underline: Boolean, flags: Int,
                     onClick: (View, CharSequence) -> Unit): SpanHelper {
        val text = builder.toString()
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick(widget, text)

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = underline
            }
        }, start, end, flags)
        textView.movementMethod = LinkMovementMethod.getInstance()
        return this
    }

    fun create() {
        textView.text = builder
    }

    companion object {
        fun build(textView: TextView, text: CharSequence) = SpanHelper(textView, text)
    }
}
