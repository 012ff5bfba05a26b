/*
 * Shows a small popup, centered on a parent view, that displays a brightness percentage and
 * applies it to the hosting activity's window. The constructor inflates the layout, sizes the
 * popup from dimension resources, stores the starting percent and applies it at once through
 * updateBrightness. Callers turn a drag amount into a target with getTargetBrightnessPercent, then
 * pass the result to updateBrightness. The stored starting value is set only at construction, so
 * every target is measured from the brightness the dialog opened with.
 */
package com.eldanex.finance.component.video.player.gesture.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import com.eldanex.finance.R
import com.eldanex.finance.utils.ActivityUtils
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.getResDimenPx

class BrightnessDialog(private val mContext: Context, percent: Int) : PopupWindow(mContext) {

    var mImageView: ImageView? = null

    var mTextView: TextView? = null

    private var mDialogWidth: Int = 0
    private var mDialogHeight: Int = 0

    private var mCurrentBrightness: Int = 0

    companion object{
        /**
         * Clamps the window's screenBrightness to 0.1..1 before scaling, so the default value of
         * -1 reads as 10 and 0.55 reads as 55; a null activity gives 0.
         */
        fun getActivityBrightness(activity:Activity?):Int{
            activity?.let{
                val brightness = it.window.attributes.screenBrightness
                val brightnessPercent = when {
                    brightness > 1 -> 1f
                    brightness < 0.1f -> 0.1f
                    else -> brightness
                }
                return (brightnessPercent * 100).toInt()
            }
            return 0
        }
    }

    init {
        val mParentView: View = AppUtil.inflate(R.layout.item_dialog_gesture)
        mParentView.measure(0, 0)
        contentView = mParentView
        mTextView = mParentView.findViewById(R.id.gesture_text)
        mImageView = mParentView.findViewById(R.id.gesture_image)
        mDialogWidth = getResDimenPx(R.dimen.dp_85)
        mDialogHeight = getResDimenPx(R.dimen.dp_40)
        width = mDialogWidth
        height = mDialogHeight

        mCurrentBrightness = percent

        mImageView?.setImageResource(R.drawable.icon_player_brightness)
        updateBrightness(percent)
    }

    // brightness is a percentage (0..100), as passed in by updateBrightness
    private fun setWindowBrightness(brightness: Int) {
        val window: Window = ActivityUtils.getActivity(mContext).window
        val lp: WindowManager.LayoutParams = window.attributes
        // Converts the percentage to the window's 0..1 scale, so 50 becomes 0.5f.
        lp.screenBrightness = brightness / 100.0f
        // Assigning the attributes back is what makes the window apply the change; editing lp
        // alone does not.
        ActivityUtils.getActivity(mContext).window.attributes = lp
    }

    fun getTargetBrightnessPercent(changePercent: Int): Int {
        // Works from the starting value, not the last update: starting at 40, a change of 15 gives
        // 25, and a change of -70 gives 110, clamped to 100.
        var percent = mCurrentBrightness - changePercent
        when {
            percent> 100 -> percent = 100
            percent < 0 -> percent = 0
        }
        return percent
    }

    fun show(parent: View?) {
        showAtLocation(parent, Gravity.CENTER, 0, 0)
    }

    @SuppressLint("SetTextI18n")
    fun updateBrightness(percent: Int) {
        mTextView?.text = "$percent%"
        setWindowBrightness(percent)
    }

}
