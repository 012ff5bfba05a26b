/*
 * Loads a drawable resource through AppUtil's application context, so callers need no Context of
 * their own.
 */
package com.eldanex.module_common.utils.extension

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.eldanex.module_common.utils.app.AppUtil

fun getResDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(AppUtil.getAppContext(), id)
