package com.eldanex.finance.common.glide

import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.eldanex.finance.R
import java.io.File

/**
 * The app's image loads through Glide. A placeholder (drawable or colour resource, 0 for none)
 * shows while loading and stays when the load fails.
 */
object GlideImageLoader {

    fun load(context: Context, url: String?, imageView: ImageView, placeholder: Int = 0) =
        into(Glide.with(context).load(url), imageView, placeholder)

    fun loadImage(context: Context, url: String?, imageView: ImageView, placeholder: Int = 0) =
        into(Glide.with(context).load(url), imageView, placeholder)

    fun loadImageWithPlaceholder(context: Context, url: String?, imageView: ImageView, placeholder: Int) =
        into(Glide.with(context).load(url), imageView, placeholder)

    fun loadWithPlaceholder(context: Context, url: String?, imageView: ImageView, placeholder: Int) =
        into(Glide.with(context).load(url), imageView, placeholder)

    fun loadWithPlaceholder(fragment: Fragment, url: String?, imageView: ImageView, placeholder: Int) =
        into(Glide.with(fragment).load(url), imageView, placeholder)

    fun loadWithColorPlaceholder(context: Context, url: String?, imageView: ImageView, colorRes: Int) =
        into(Glide.with(context).load(url), imageView, colorRes)

    fun loadBackground(context: Context, url: String?, imageView: ImageView, colorRes: Int) =
        into(Glide.with(context).load(url), imageView, colorRes)

    fun loadAd(context: Context, url: String?, imageView: ImageView) =
        into(Glide.with(context).load(url), imageView, 0)

    fun loadLocalImage(context: Context, path: String?, imageView: ImageView) =
        into(Glide.with(context).load(path?.let { File(it) }), imageView, 0)

    /** Round avatars. */
    fun loadAvatar(context: Context, url: String?, imageView: ImageView, placeholder: Int = R.drawable.img_loading_header) =
        into(Glide.with(context).load(url).transform(CircleCrop()), imageView, placeholder)

    fun loadHeadImage(context: Context, url: String?, imageView: ImageView, placeholder: Int = R.drawable.img_loading_header) =
        into(Glide.with(context).load(url).transform(CircleCrop()), imageView, placeholder)

    private fun into(request: RequestBuilder<*>, imageView: ImageView, placeholder: Int) {
        if (placeholder != 0) {
            request.placeholder(placeholder).error(placeholder).into(imageView)
        } else {
            request.into(imageView)
        }
    }
}
