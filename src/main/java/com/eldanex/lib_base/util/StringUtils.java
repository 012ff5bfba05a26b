package com.eldanex.lib_base.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

/**
 * Checks and joins of strings that the older screens share.
 */
public class StringUtils {

    private StringUtils() {
    }

    /** True for null, empty or only whitespace. */
    public static boolean isNullOrBlankString(String text) {
        return text == null || text.trim().isEmpty();
    }

    /**
     * The source in black, then the content in the text view's own colour; the colour stops one
     * character short of the source's end. Empty when either part is null.
     */
    public static SpannableStringBuilder concatWithColor(String source, String content) {
        if (source == null || content == null) {
            return new SpannableStringBuilder("");
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(source);
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff000000")), 0, Math.max(0, source.length() - 1),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(content);
        return builder;
    }
}
