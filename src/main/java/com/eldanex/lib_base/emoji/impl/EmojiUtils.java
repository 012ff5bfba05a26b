/*
 * Turns "[emid:<digits>]" tokens in text into image spans whose bitmaps come from EmojiRegistry,
 * sized from the given TextView's text size.
 */
package com.eldanex.lib_base.emoji.impl;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.TextView;


import java.util.regex.Matcher;
import java.util.regex.Pattern;
import com.eldanex.lib_base.common.span.IconSpan;

public class EmojiUtils {

    public static SpannableString replaceEmoji(Context context, TextView textView, CharSequence source) {
        if (source == null) {
            return new SpannableString("");
        }
        SpannableString spannableString = new SpannableString(source);
        Resources res = context.getResources();
        Pattern pattern = Pattern.compile("\\[emid:(\\d*)]");
        Matcher matcher = pattern.matcher(spannableString);
        while (matcher.find()) {
            String key = matcher.group();
            int start = matcher.start();
            int resId = EmojiRegistry.getInstance().getEmojiResId(key);
            // Only registered codes get a span; "[emid:]" (allowed by \d*) and unknown codes
            // return 0 and stay plain text.
            if (resId != 0){
                // Icon is drawn at 1.3 times the text size
                int size = (int) textView.getTextSize() * 13 / 10;
                // In the size line the cast applies to getTextSize before the arithmetic, so a
                // 42.5f text size gives 42 * 13 / 10 = 54 pixels, a square the decoded resource is
                // stretched to.
                Bitmap bitmap = BitmapFactory.decodeResource(res, resId);
                bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
                IconSpan imageSpan = new IconSpan(context, bitmap);
                // For "hi[emid:20003]" the span covers indexes 2 to 14. The exclusive flags keep
                // text typed at either edge outside it.
                spannableString.setSpan(imageSpan, start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannableString;
    }
}
