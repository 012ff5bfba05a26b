/*
 * Placeholder BitmapDrawable that draws nothing until its drawable field is set, then paints that
 * drawable instead.
 */
package com.eldanex.finance.room.chatmsg;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * 代理Drawable
 */
public class DelegatingDrawable extends BitmapDrawable
{

    protected Drawable drawable;

    @Override
    public void draw(Canvas canvas)
    {
        if (drawable != null)
        {
            drawable.draw(canvas);
        }
    }

}
