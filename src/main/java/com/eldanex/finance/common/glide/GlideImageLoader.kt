package com.eldanex.finance.common.glide

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads a picture from its url into an image view through Glide; placeholder (a drawable or a
 * colour resource) shows while it loads and when it fails.
 */
object GlideImageLoader {

    fun loadImage(context: Context, url: String?, imageView: ImageView, placeholder: Int = 0) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView)
    }
}
