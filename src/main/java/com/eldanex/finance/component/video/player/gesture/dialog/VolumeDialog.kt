/*
 * Small centered popup that shows a volume percentage and icon while a volume gesture runs. The
 * constructor stores the starting percent and draws it. getTargetVolume turns a gesture change
 * into an absolute percent measured from that start. updateVolume redraws the text and icon for
 * any percent.
 */
package com.eldanex.finance.component.video.player.gesture.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.eldanex.finance.R
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.getResDimenPx

/**
 * 音量
 */

class VolumeDialog(private val mContext: Context, percent: Int) : PopupWindow(mContext) {
    var mTextView: TextView? = null
    var mImageView: ImageView? = null

    private var mDialogWidth = 0
    private var mDialogHeight = 0
    private var initVolume = 0


    init {
        val customView = AppUtil.inflate(R.layout.item_dialog_gesture)
        customView.measure(0, 0)
        contentView = customView
        mTextView = customView.findViewById(R.id.gesture_text)
        mImageView = customView.findViewById(R.id.gesture_image)
        mDialogWidth = R.dimen.dp_85.getResDimenPx()
        mDialogHeight = R.dimen.dp_40.getResDimenPx()
        width = mDialogWidth
        height = mDialogHeight

        initVolume = percent
        updateVolume(initVolume)
    }


    fun getTargetVolume(changePercent: Int): Int {
        // The change is subtracted from the start and clamped to 0..100. With a start of 40, a
        // change of -30 gives 70, and a change of 50 gives -10, which becomes 0.
        var afterChanged = initVolume - changePercent
        if (afterChanged > 100) {
            afterChanged = 100
        } else if (afterChanged < 0) {
            afterChanged = 0
        }
        return afterChanged
    }

    fun show(parent: View?) {
        showAtLocation(parent, Gravity.CENTER, 0, 0)
    }

    fun updateVolume(percent: Int) {
        if (percent == 0) {
            mImageView!!.setImageResource(R.drawable.icon_player_volume_zero)
        } else {
            mImageView!!.setImageResource(R.drawable.icon_player_volume)
        }
        mTextView?.text = percent.toString() + "%"
        // The percent also goes to the image as its drawable level, so a level-aware drawable can
        // reflect it.
        mImageView?.setImageLevel(percent)
    }


}
