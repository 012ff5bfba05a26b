/*
 * Centered popup for a seek gesture that shows the target time, the total length and a forward or
 * rewind icon. The constructor fixes the size and records the start position; callers pass gesture
 * distances to getTargetPosition, which scales and clamps them into finalPosition, and show
 * results with updatePosition.
 */
package com.eldanex.finance.component.video.player.gesture.dialog

import com.eldanex.module_common.utils.extension.parseMillis2TimeDuration
import android.annotation.SuppressLint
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
 * 快进 / 快退
 */

@SuppressLint("SetTextI18n")
class SeekDialog(private val mContext: Context, position: Int, duration: Int) : PopupWindow(mContext) {
    var mTextView: TextView? = null
    var tv_total_text: TextView? = null
    var mImageView: ImageView? = null

    private var mDialogWidth = 0
    private var mDialogHeight = 0
    private var mInitPosition = 0
    /**
     * Last result of getTargetPosition, 0 until that method runs; only this class can write it.
     */
    var finalPosition = 0
        private set


    init {
        val customView = AppUtil.inflate(R.layout.item_dialog_seek)
        customView.measure(0, 0)
        contentView = customView
        mTextView = customView.findViewById(R.id.gesture_text)
        tv_total_text = customView.findViewById(R.id.tv_total_text)
        mImageView = customView.findViewById(R.id.gesture_image)
        tv_total_text?.text = " / ${duration.toLong().parseMillis2TimeDuration()}"
        mDialogWidth = R.dimen.dp_155.getResDimenPx()
        mDialogHeight = R.dimen.dp_130.getResDimenPx()
        width = mDialogWidth
        height = mDialogHeight
        // Set before the call below because updatePosition compares against it, so the first draw
        // always shows the forward icon.
        mInitPosition = position
        updatePosition(position)
    }

    fun getTargetPosition(duration: Long, currentPosition: Long, deltaPosition: Long): Int {
        var delta = deltaPosition
        val durationSeconds = duration / 1000

        // hour counts whole hours but minute only the leftover minutes, so 90 minutes gives hour
        // 1. Example: 1,200,000 ms gives hour 0, minute 20, so delta is divided by 3 and 9000
        // becomes 3000.
        val duration_ = durationSeconds / 60
        val hour = (duration_ / 60).toInt()
        val minute = (duration_ % 60).toInt()
        // The longer the video, the smaller the step per gesture distance
        if (hour >= 1) {
            delta /= 10
        } else {
            if (minute > 30) {
                delta /= 5
            } else if (minute > 10) {
                delta /= 3
            } else if (minute > 3) {
                delta /= 2
            }
        }
        // The sum is clamped to 0..duration, so an overshooting rewind lands at the start and an
        // overshooting forward lands at the end.
        var position = currentPosition + delta
        //左边界检测
        if (position < 0) {
            position = 0
        }

        //右边界检测
        if (position > duration) {
            position = duration
        }
        finalPosition = position.toInt()
        return finalPosition
    }

    fun show(parent: View?) {
        showAtLocation(parent, Gravity.CENTER, 0, 0)
    }

    fun updatePosition(position: Int) {
        if (position >= mInitPosition) {
            mImageView?.setImageResource(R.drawable.icon_player_forward)
        } else {
            mImageView?.setImageResource(R.drawable.icon_player_rewind)
        }
        mTextView?.text = position.toLong().parseMillis2TimeDuration()
    }

}
