/*
 * Binds a live-room list row. It casts the item to LiveRoomEntry, loads the cover through
 * GlideImageLoader with a placeholder, then fills the title, the name and the formatted online and
 * flower counts. Each optional view (label, live badge, type) is shown in one branch and hidden in
 * the other, so a reused view holder never keeps the previous row's state.
 */
package com.eldanex.finance.component.common.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.live.entry.LiveRoomEntry
import com.eldanex.module_common.utils.extension.parseCountNumber

interface LiveRoomListDataIme {

    fun setLiveRoomListData(context: Context, helper: BaseViewHolder, item: MultiItemEntity) {
        // The cast throws if the item is any other MultiItemEntity, so callers must pass only
        // LiveRoomEntry rows.
        val liveRoomEntry = item as LiveRoomEntry
        GlideImageLoader.loadImage(context, liveRoomEntry.roomPic, helper.getView<ImageView>(R.id.iv_avatar), R.drawable.img_loading_live_room)
        if (TextUtils.isEmpty(liveRoomEntry.roomlable)) {
            helper.setGone(R.id.tv_label, true)
        } else {
            helper.setGone(R.id.tv_label, false)
            helper.setText(R.id.tv_label, liveRoomEntry.roomlable)
        }
        // Only living == 1 shows the live badge; 0 or any other value hides it.
        if (1 == liveRoomEntry.living) {
            helper.setGone(R.id.ll_live_status, false)
        } else {
            helper.setGone(R.id.ll_live_status, true)
        }

        helper.setText(R.id.tv_title, liveRoomEntry.roomTitle)
        if (TextUtils.isEmpty(liveRoomEntry.classifiesName)) {
            helper.setGone(R.id.tv_type, true)
        } else {
            helper.setGone(R.id.tv_type, false)
            helper.setText(R.id.tv_type, liveRoomEntry.classifiesName)
        }
        helper.setText(R.id.tv_name, liveRoomEntry.roomName)
        helper.setText(R.id.tv_user_count, liveRoomEntry.onlineNum.parseCountNumber())
        helper.setText(R.id.tv_flower, liveRoomEntry.receiveFlowerNum.parseCountNumber())

    }
}
