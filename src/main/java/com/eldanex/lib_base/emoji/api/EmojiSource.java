package com.eldanex.lib_base.emoji.api;

import android.graphics.drawable.Drawable;

/**
 * Lookup of emoji resources.
 */
public interface EmojiSource {

    boolean isEmoji(int codePoint);

    boolean isEmojiChar(char c);

    int getCharWidth(char c);

    int getCodePointWidth(int codePoint);

    int getSpanWidth(int sequence, int position);

    Drawable getEmojiDrawable(CharSequence sequence);

    /**
     * Retrieve the resource id for an emoji.
     *
     * @param sequence character sequence representing the emoji.
     * @return resource id for the drawable representing the Emoji or zero if one is not found
     */
    int getEmojiResId(CharSequence sequence);

    /**
     * Number of registered emoji. EmojiRegistry returns a fixed 0 here, and fixed zero, false or
     * null from every method except getEmojiResId.
     */
    int getEmojiCount();
}
