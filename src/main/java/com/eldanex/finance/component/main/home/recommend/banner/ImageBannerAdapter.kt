/*
 * Supplies image pages to a banner pager. Each page is a rounded, center-cropped image loaded from
 * the entry's img. Tapping a page passes its real list position and entry to mBannerListener, if
 * one is set.
 */
package com.eldanex.finance.component.main.home.recommend.banner

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.module_common.utils.extension.getResDimenPx
import com.eldanex.module_common.widget.banner.BannerAdapter
import com.eldanex.lib_widget.circleimage.RoundedImageView

/**
 * @description: 图片banner
 */
class ImageBannerAdapter(private val context: Context) :
    BannerAdapter<BannerEntry>(context) {

    override fun getCount(): Int {
        // Reporting 1000 times the list size lets the pager scroll far while positions wrap onto
        // the real list. For example, 3 banners give 3000 pages, and an empty list gives 0.
        return mList.size * 1000
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Modulo maps a virtual page back to a list index. For example, page 7 with 3 banners
        // gives index 1.
        val realPosition = position % mList.size
        var entry = mList[position % mList.size]
        var iv_bg = RoundedImageView(mContext)
        iv_bg.setCornerRadius(getResDimenPx(R.dimen.dp_2))
        iv_bg.scaleType = ImageView.ScaleType.CENTER_CROP

        container.addView(iv_bg)
        GlideImageLoader.loadImage(
            mContext,
            entry.img,
            iv_bg,
            R.drawable.img_loading_banner
        )
        iv_bg.setOnClickListener {
            mBannerListener?.invoke(realPosition,mList[realPosition])
        }
        return iv_bg
    }

}
