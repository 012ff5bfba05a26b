/*
 * Folds text that takes more than foldLines lines to its first lines plus an ellipsis and an
 * expand link, and shows it whole with a collapse link when expanded. setOriginalText stores the
 * text and redraws it folded; each link flips expanded and calls show again, which re-measures the
 * text with a StaticLayout at foldWidth or the view's width.
 */
package com.eldanex.module_common.widget.expand

import android.content.Context
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

/**
 * A text folded to maxLines with "展开" at its end when it is longer; "展开" shows it whole, with
 * "收起" to fold it again.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /**
     * Width used for measuring before the view is laid out; 0 means the view's own width.
     */
    private var foldWidth = 0
    private var hasAnimation = false
    private var closeInNewLine = false
    private var originalText: CharSequence = ""
    private var expanded = false
    private var foldLines = 3

    fun initWidth(width: Int) {
        foldWidth = width
    }

    fun setHasAnimation(hasAnimation: Boolean) {
        this.hasAnimation = hasAnimation
    }

    fun setCloseInNewLine(closeInNewLine: Boolean) {
        this.closeInNewLine = closeInNewLine
    }

    fun setOriginalText(text: CharSequence) {
        originalText = text
        // The expanded state sets maxLines to Int.MAX_VALUE, so that value is not taken as the
        // fold count.
        if (maxLines in 1 until Int.MAX_VALUE) foldLines = maxLines
        expanded = false
        show()
    }

    private fun link(label: String, onClick: () -> Unit) = SpannableStringBuilder(label).apply {
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()

            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#5C9CE6")
                ds.isUnderlineText = false
            }
        }, 0, label.length, 0)
    }

    private fun show() {
        val width = if (foldWidth > 0) foldWidth else width
        // Width is kept at least 1 because an unmeasured view reports 0.
        val layout = StaticLayout.Builder.obtain(originalText, 0, originalText.length, paint, maxOf(width, 1)).build()
        movementMethod = LinkMovementMethod.getInstance()
        if (layout.lineCount <= foldLines) {
            text = originalText
        } else if (expanded) {
            maxLines = Int.MAX_VALUE
            text = SpannableStringBuilder(originalText).append(if (closeInNewLine) "\n" else " ")
                .append(link("收起") { expanded = false; show() })
        } else {
            maxLines = foldLines
            // Cuts four characters before the end of the last folded line to leave room for the
            // ellipsis and link; with foldLines 3 and the third line ending at 90, 86 characters
            // are kept.
            val end = maxOf(layout.getLineEnd(foldLines - 1) - 4, 0)
            text = SpannableStringBuilder(originalText.subSequence(0, end)).append("…")
                .append(link("展开") { expanded = true; show() })
        }
    }
}
