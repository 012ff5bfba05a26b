/*
 * Fills a banner with gift images. Each page is a rounded, center-cropped image that Glide loads
 * with a placeholder, and a tap passes the item and its real index to mBannerListener.
 */
package com.eldanex.finance.component.account.bind

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.module_common.widget.banner.BannerAdapter
import com.eldanex.lib_widget.circleimage.RoundedImageView

class BindPhoneGiftAdapter(context: Context) : BannerAdapter<UserBindPhoneGiftEntry>(context) {

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The page position wraps over the list, so position 7 with 3 items shows item 1. The list
        // must not be empty.
        val newPosition = position % mList.size
        val scanner =
            RoundedImageView(mContext).apply {
                setCornerRadius(mContext.resources.getDimension(R.dimen.dp_2))
                scaleType = ImageView.ScaleType.CENTER_CROP
            }
        container.addView(scanner)
        GlideImageLoader.loadImage(
            mContext, mList[newPosition].appAdPic, scanner, R.drawable.img_loading_banner
        )
        scanner.setOnClickListener {
            mBannerListener?.invoke(newPosition, mList[newPosition])
        }
        return scanner
    }
}
