/*
 * Keeps one GGPlayerView for the whole app and moves it between item containers. startPlay pauses
 * any LiveRoomActivity on the stack, then creates the player or reuses it. It records the item
 * position, moves the player from its old parent into the new one and starts it.
 * releaseVideoPlayer undoes this, and onBackPressed lets the player leave full screen before the
 * host handles back.
 */
package com.eldanex.finance.component.video.player

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.eldanex.finance.component.live.LiveRoomActivity
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.module_common.utils.statics.ActivityStackManager

object GGPlayerViewManager {

    /**
     * 当前正在播放视频的Item position
     */
    var playPosition = -1

    @SuppressLint("StaticFieldLeak")
    private var mVideoPlayer: GGPlayerView? = null

    val currentVideoPlayer: GGPlayerView? get() = mVideoPlayer

    private fun removeView(view: View?) {
        if (view != null) {
            if (view.parent != null) {
                val parent = mVideoPlayer!!.parent as ViewGroup
                parent.removeView(view)
            }
        }
    }

    /**
     * Returns true when the press was used to switch from full screen back to Normal; false leaves
     * back handling to the caller.
     */
    fun onBackPressed(): Boolean {
        return if (mVideoPlayer != null) {
            if (mVideoPlayer!!.isFullScreen) {
                mVideoPlayer!!.changeScreenMode(GGScreenMode.Normal)
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    @Synchronized
    fun releaseVideoPlayer() {
        if (mVideoPlayer != null) {
            removeView(mVideoPlayer)
            mVideoPlayer!!.releasePlayer()
            mVideoPlayer = null
        }
        playPosition = -1
    }

    @Synchronized
    fun startPlay(context: Context, position: Int, parent: ViewGroup, bean: VideoInfoEntry) {
        for (activity in ActivityStackManager.activityList) {
            if (activity is LiveRoomActivity) {
                activity.pauseLiveRoom()
                break
            }
        }
        if (this.mVideoPlayer == null) {
            this.mVideoPlayer = GGPlayerView(context)
            this.mVideoPlayer!!.setData(bean)
        } else {
            if (this.mVideoPlayer!!.data != null) {
                val auth = this.mVideoPlayer!!.data!!.aliyunVideoId
                // A matching non-empty id keeps the current player state; an empty stored id or a
                // different one resets the player before bean is loaded.
                if (TextUtils.isEmpty(auth) || auth != bean.aliyunVideoId) {
                    this.mVideoPlayer?.resetPlayer()
                    this.mVideoPlayer?.setData(bean)
                }
            } else {
                this.mVideoPlayer?.setData(bean)
            }
        }
        playPosition = position
        // A View can have only one parent, so the player is detached from the previous item before
        // addView.
        if (this.mVideoPlayer!!.parent != null) {
            val parent = this.mVideoPlayer!!.parent as ViewGroup
            parent.removeView(this.mVideoPlayer)
        }
        val lp = ViewGroup.LayoutParams(-1, -1)
        parent.addView(this.mVideoPlayer, lp)
        this.mVideoPlayer?.onStart()
    }
}
