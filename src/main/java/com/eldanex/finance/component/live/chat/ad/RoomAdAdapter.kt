/*
 * Drives an ad banner that seems to loop: it reports a thousand times the list size and maps each
 * page back to a list item.
 */
package com.eldanex.finance.component.live.chat.ad

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.widget.banner.BannerAdapter

class RoomAdAdapter(private val context: Context, datas: List<RoomAdConfigEntry<*>>?):
    BannerAdapter<RoomAdConfigEntry<*>>(context, datas){

    override fun getCount() = mList.size * 1000

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // With three ads, page 7 shows mList[1], since 7 % 3 = 1.
        var pos = position % mList.size
        val view = AppUtil.inflate(R.layout.layout_room_ad)
        val iv = view.findViewById<ImageView>(R.id.iv_ad)
        container.addView(view)

        GlideImageLoader.loadImage(mContext, mList[pos].adImg,
            iv, R.drawable.img_loading_ad_dialog)
        //添加点击事件
        view.setOnClickListener {
            // The click passes the wrapped index, not the pager position, to the banner listener.
            mBannerListener?.invoke(pos, mList[pos])
        }
        return iv
    }
}
