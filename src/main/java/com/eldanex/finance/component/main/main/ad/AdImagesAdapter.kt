/*
 * Builds one banner page per advertisement entry. Each page is a freshly created rounded,
 * center-cropped image view that is added to the container and loaded through Glide with a
 * placeholder. A click on the page passes its position and entry to the banner listener.
 */
package com.eldanex.finance.component.main.main.ad

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.main.entry.AdvertisementEntry
import com.eldanex.module_common.utils.extension.getResDimenPx
import com.eldanex.module_common.widget.banner.BannerAdapter
import com.eldanex.lib_widget.circleimage.RoundedImageView

class AdImagesAdapter(
    context: Context,
    list: MutableList<AdvertisementEntry>
) :
    BannerAdapter<AdvertisementEntry>(context, list) {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = RoundedImageView(mContext).apply {
            setCornerRadius(getResDimenPx(R.dimen.dp_2))
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        container.addView(view)

        GlideImageLoader.loadImage(mContext, mList[position].img, view, R.drawable.img_loading_ad_dialog)
        view.setOnClickListener {
            // The listener is optional, so with none set a click does nothing, and it is looked up
            // when the click happens.
            mBannerListener?.invoke(position, mList[position])
        }
        return view
    }
}
