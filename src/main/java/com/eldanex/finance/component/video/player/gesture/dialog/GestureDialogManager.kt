/*
 * Keeps at most one brightness dialog, one volume dialog and one seek dialog for the player's
 * gestures. Show builds a dialog only when none is held. Update works on the held dialog and
 * returns 0, or does nothing, when none is shown. Dismiss closes the dialog and drops the
 * reference, so the next gesture starts fresh.
 */
package com.eldanex.finance.component.video.player.gesture.dialog

import android.app.Activity
import android.view.View

/**
 * Shows, updates and closes the player's brightness, volume and seek dialogs during a gesture:
 * each is opened once per gesture and follows the gesture's whole distance.
 */
class GestureDialogManager(private val mActivity: Activity) {

    private var mBrightnessDialog: BrightnessDialog? = null
    private var mVolumeDialog: VolumeDialog? = null
    private var mSeekDialog: SeekDialog? = null

    fun showBrightnessDialog(parent: View, brightness: Int) {
        if (mBrightnessDialog == null) {
            // A brightness of 0 or less means none is known, so the activity's current brightness
            // is read instead.
            val start = if (brightness > 0) brightness else BrightnessDialog.getActivityBrightness(mActivity)
            mBrightnessDialog = BrightnessDialog(mActivity, start)
        }
        // Repeated show calls during one gesture reuse the open dialog.
        if (!mBrightnessDialog!!.isShowing) mBrightnessDialog!!.show(parent)
    }

    fun updateBrightnessDialog(changePercent: Int): Int {
        val dialog = mBrightnessDialog ?: return 0
        // The dialog turns the change into a target percent and shows it, and the same value is
        // returned.
        val percent = dialog.getTargetBrightnessPercent(changePercent)
        dialog.updateBrightness(percent)
        return percent
    }

    fun dismissBrightnessDialog() {
        mBrightnessDialog?.dismiss()
        mBrightnessDialog = null
    }

    fun showVolumeDialog(parent: View, volume: Int) {
        if (mVolumeDialog == null) mVolumeDialog = VolumeDialog(mActivity, volume)
        if (!mVolumeDialog!!.isShowing) mVolumeDialog!!.show(parent)
    }

    fun updateVolumeDialog(changePercent: Int): Int {
        val dialog = mVolumeDialog ?: return 0
        val volume = dialog.getTargetVolume(changePercent)
        dialog.updateVolume(volume)
        return volume
    }

    fun dismissVolumeDialog() {
        mVolumeDialog?.dismiss()
        mVolumeDialog = null
    }

    fun showSeekDialog(parent: View, position: Int, duration: Int) {
        if (mSeekDialog == null) mSeekDialog = SeekDialog(mActivity, position, duration)
        if (!mSeekDialog!!.isShowing) mSeekDialog!!.show(parent)
    }

    fun updateSeekDialog(duration: Long, currentPosition: Long, deltaPosition: Long) {
        // The target comes from the dialog's getTargetPosition, given the duration, start position
        // and delta.
        val dialog = mSeekDialog ?: return
        dialog.updatePosition(dialog.getTargetPosition(duration, currentPosition, deltaPosition))
    }

    /**
     * Closes the seek dialog and hands back the position it was dragged to, or -1 when none was
     * open.
     */
    fun dismissSeekDialog(): Int {
        val dialog = mSeekDialog ?: return -1
        dialog.dismiss()
        mSeekDialog = null
        // finalPosition is read after dismiss, from the dialog just closed.
        return dialog.finalPosition
    }

    fun dismissAllDialog() {
        dismissBrightnessDialog()
        dismissVolumeDialog()
        // The seek position returned here is dropped.
        dismissSeekDialog()
    }
}
