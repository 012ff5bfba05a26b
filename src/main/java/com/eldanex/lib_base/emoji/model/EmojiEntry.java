package com.eldanex.lib_base.emoji.model;

import androidx.annotation.DrawableRes;

/**
 * Emoji code and resource mapping.
 */
public class EmojiEntry {

    /**
     * Emoji code, without the "[emid:...]" wrapper.
     */
    public String code;

    /**
     * Drawable resource id of the emoji.
     */
    @DrawableRes
    public int resId;

    /**
     * The code is stored bare; EmojiRegistry.register adds the "[emid:...]" wrapper to build the
     * lookup key.
     */
    public EmojiEntry(String code, @DrawableRes int resId) {
        this.code = code;
        this.resId = resId;
    }
}
