/*
 * Full-screen dialog that tapping outside cannot dismiss, with a single close button that leaves
 * the live room. The close tap is throttled to one per 1.5 s. It acts only when the dialog was
 * built with a LiveRoomActivity context.
 */
package com.eldanex.finance.component.live.room.ui

import android.content.Context
import com.eldanex.finance.component.live.LiveRoomActivity
import com.eldanex.finance.databinding.AnimloadingWithCloseBinding
import com.eldanex.module_common.ui.dialog.BaseDialog
import com.eldanex.module_common.utils.extension.screenHeight
import com.eldanex.module_common.utils.extension.screenWidth

class RoomRetryingDialog(private val mContext: Context) :
    BaseDialog<AnimloadingWithCloseBinding>(mContext, 0) {

    init {
        setCanceledOnTouchOutside(false)
        setHeight(screenHeight)
        setWidth(screenWidth)
        initView()
    }

    private fun initView() {
        var lastClick = 0L
        binding.btnNoNetClose.setOnClickListener {
            // ignore repeated clicks within 1.5 s
            val currentTimeMillis = System.currentTimeMillis()
            val interval = currentTimeMillis - lastClick
            lastClick = System.currentTimeMillis()
            if (interval < 1500L) return@setOnClickListener
            // With any other context the tap does nothing; the smart cast on this private val lets
            // finish be called on the activity.
            if (mContext is LiveRoomActivity) {
                // Dismissing before finish closes the dialog window ahead of its host activity.
                dismiss()
                mContext.finish()
            }
        }
    }

    override fun initViewBinding(): AnimloadingWithCloseBinding {
        return AnimloadingWithCloseBinding.inflate(layoutInflater)
    }
}
