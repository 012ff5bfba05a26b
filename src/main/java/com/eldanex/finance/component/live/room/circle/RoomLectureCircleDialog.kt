/*
 * Shows a bottom-anchored dialog with a circle's head image and name. Tapping anywhere on its root
 * view opens that circle's detail screen by id. Gravity and view binding are both set up in the
 * init block from the circle passed to the constructor.
 */
package com.eldanex.finance.component.live.room.circle

import android.content.Context
import android.view.Gravity
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.circle.detail.CircleDetailActivity
import com.eldanex.finance.component.circle.entry.CircleInfoEntry
import com.eldanex.finance.databinding.DialogRoomTeacherCircleBinding
import com.eldanex.module_common.ui.dialog.BaseDialog

/**
 * 直播间内讲师主理圈子
 */
class RoomLectureCircleDialog(private val mContext: Context, private val circle: CircleInfoEntry) :
    BaseDialog<DialogRoomTeacherCircleBinding>(mContext, 0) {

    init {
        gravity = Gravity.BOTTOM
        initView()
    }

    private fun initView() {
        GlideImageLoader.loadImage(
            mContext,
            circle.headImage,
            binding.headImage,
            R.drawable.img_loading_header
        )
        binding.nameText.text = circle.name
        // 防止重复点击：两次点击间隔不足 1500ms 时忽略
        var lastClick = 0L
        binding.root.setOnClickListener {
            val now = System.currentTimeMillis()
            val interval = now - lastClick
            // lastClick is updated even when a tap is ignored, so steady tapping keeps extending
            // the block: taps at T, T+1000 and T+2000 open the screen only once, since each later
            // gap is 1000ms.
            lastClick = System.currentTimeMillis()
            if (interval < 1500L) {
                return@setOnClickListener
            }
            CircleDetailActivity.startActivity(context, circle.id)
        }
    }

    override fun initViewBinding() = DialogRoomTeacherCircleBinding.inflate(layoutInflater)
}
