/*
 * Fills a row's container with one inflated live-room card for each entry of a
 * ChangeLiveParentEntry, in list order. Each card shows the room cover, an optional label, a live
 * badge, the title, an optional category, the room name, and the flower and online counts. Tapping
 * a card opens its own live room.
 */
package com.eldanex.finance.component.common.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.dispatch.ActivityDispatch
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.main.home.recommend.entry.ChangeLiveParentEntry
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.parseCountNumber

/**
 * @desc：时间和数据绑定的接口
 */
interface ChangeLiveDateIme {
    /**
     * 直播类型
     */

    fun setChangeLiveDate(context: Context, helper: BaseViewHolder, item: MultiItemEntity) {
        var mParentEntry = item as ChangeLiveParentEntry
        val mLlContainer = helper.getView<LinearLayout>(R.id.ll_container)
        // The holder may be reused for another parent entry, so old cards are cleared first;
        // without this, cards from earlier binds would pile up. An empty mList leaves the
        // container empty.
        mLlContainer.removeAllViews()

        for (mChangeLiveEntry in mParentEntry.mList) {
            val mInflate = AppUtil.inflate(R.layout.item_live_layout)
            val mIvAvatar = mInflate.findViewById<ImageView>(R.id.iv_avatar)
            val mTvLabel = mInflate.findViewById<TextView>(R.id.tv_label)
            val mTvFlower = mInflate.findViewById<TextView>(R.id.tv_flower)
            val mTvTitle = mInflate.findViewById<TextView>(R.id.tv_title)
            val mTvType = mInflate.findViewById<TextView>(R.id.tv_type)
            val mTvName = mInflate.findViewById<TextView>(R.id.tv_name)
            val mTvUserCount = mInflate.findViewById<TextView>(R.id.tv_user_count)
            val mLlLiveStatus = mInflate.findViewById<LinearLayout>(R.id.ll_live_status)

            GlideImageLoader.loadImage(context, mChangeLiveEntry.roomPic, mIvAvatar, R.drawable.img_loading_live_room)
            // TextUtils.isEmpty treats null and "" alike, so a missing label hides the view
            // instead of leaving blank space.
            if (TextUtils.isEmpty(mChangeLiveEntry.roomlable)) {
                mTvLabel.visibility = View.GONE
            } else {
                mTvLabel.visibility = View.VISIBLE
                mTvLabel.text = mChangeLiveEntry.roomlable
            }

            // Only living == 1 shows the live badge; 0 or any other value hides it.
            if (1 == mChangeLiveEntry.living) {
                mLlLiveStatus.visibility = View.VISIBLE
            } else {
                mLlLiveStatus.visibility = View.GONE
            }
            mTvTitle.text = mChangeLiveEntry.roomTitle

            if (TextUtils.isEmpty(mChangeLiveEntry.classifiesName)) {
                mTvType.visibility = View.GONE
            } else {
                mTvType.visibility = View.VISIBLE
                mTvType.text = mChangeLiveEntry.classifiesName
            }

            mTvName.text = mChangeLiveEntry.roomName
            mTvFlower.text = mChangeLiveEntry.receiveFlowerNum.parseCountNumber()
            mTvUserCount.text = mChangeLiveEntry.onlineNum.parseCountNumber()

            // The lambda captures this iteration's entry, so each card opens its own roomid rather
            // than the last entry's.
            mInflate.setOnClickListener {
                ActivityDispatch.startLiveRoom(context, mChangeLiveEntry.roomid)
            }

            mLlContainer.addView(mInflate)
        }
    }
}
