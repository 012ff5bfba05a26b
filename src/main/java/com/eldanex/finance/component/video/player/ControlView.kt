/*
 * Draws the player controls over a video and keeps them in step with the state the player pushes
 * in: play state, media info, position, buffer and screen mode. Setters store each value and
 * redraw through refreshViews or updateSeekBar, while taps and seek drags go out through four
 * listeners. A main-looper Handler runs the auto-hide; hideDelayed restarts it whenever the view
 * becomes visible in a non-Idle state, and dragging the seek bar or reset cancels it.
 */
package com.eldanex.finance.component.video.player

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import com.aliyun.player.nativeclass.MediaInfo
import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.parseCountNumber
import com.eldanex.module_common.utils.extension.parseMillis2TimeDuration

/**
 * The player's controls over the video: cover, title and play count, back, the play/pause button,
 * the position, seek bar and duration, and the full-screen button. Shown controls hide themselves
 * after five seconds while a video is loaded.
 */
class ControlView(context: Context) : RelativeLayout(context), ViewAction {

    /**
     * Receives taps on the full-screen button; the view does not change screenMode itself.
     */
    interface OnScreenModeClickListener {
        fun onClick()
    }

    private val titleBar: View
    private val titleContainer: LinearLayout
    private val backContainer: LinearLayout
    private val titleText: TextView
    private val videoInfoContainer: LinearLayout
    private val playCountText: TextView
    private val coverView: ImageView
    private val playStateButton: ImageView
    private val controlBar: View
    private val positionText: TextView
    private val durationText: TextView
    private val seekBar: SeekBar
    private val screenModeButton: ImageView

    private var playState = PlayState.Idle
    private var screenMode = GGScreenMode.Normal
    /**
     * Set by setHideType and cleared by reset; when it is End, show and hide keep the play button
     * hidden.
     */
    private var hideType: HideType? = null
    /**
     * Remembered so that resetControlVisibility shows the cover again only if it was last set
     * visible.
     */
    private var coverVisible = true
    private var backBtnEnabled = false
    /**
     * True while the user drags the seek bar, so playback updates do not move the thumb or the
     * position text under the finger.
     */
    private var isTracking = false
    private var mediaInfo: MediaInfo? = null
    private var currentQuality: String? = null
    private var bufferPosition = 0L

    /**
     * The last position given to setVideoPosition, in milliseconds; it can be read from outside,
     * and reset sets it to 0.
     */
    var videoPosition = 0L
        private set

    private var backClickListener: OnBackClickListener? = null
    private var playStateClickListener: OnPlayStateClickListener? = null
    private var screenModeClickListener: OnScreenModeClickListener? = null
    private var seekListener: OnSeekListener? = null

    private val hideHandler = Handler(Looper.getMainLooper())
    /**
     * hideRunnable hides with HideType.Normal; it is a single instance, so removeCallbacks can
     * cancel a pending hide.
     */
    private val hideRunnable = Runnable { hide(HideType.Normal) }

    init {
        // The layout must be inflated into this view before the findViewById lookups below.
        AppUtil.inflate(R.layout.item_view_control, this, true)
        titleBar = findViewById(R.id.titlebar)
        titleContainer = findViewById(R.id.ll_title_container)
        backContainer = findViewById(R.id.alivc_title_back)
        titleText = findViewById(R.id.tv_video_title)
        videoInfoContainer = findViewById(R.id.ll_video_info)
        playCountText = findViewById(R.id.tv_play_count)
        coverView = findViewById(R.id.iv_video_cover)
        playStateButton = findViewById(R.id.alivc_player_state)
        controlBar = findViewById(R.id.controlbar)
        positionText = findViewById(R.id.alivc_info_small_position)
        durationText = findViewById(R.id.alivc_info_small_duration)
        seekBar = findViewById(R.id.alivc_info_small_seekbar)
        screenModeButton = findViewById(R.id.alivc_screen_mode)

        backContainer.setOnClickListener { backClickListener?.onClick() }
        playStateButton.setOnClickListener { playStateClickListener?.onPlayStateClick() }
        screenModeButton.setOnClickListener { screenModeClickListener?.onClick() }
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only drags update the text, showing where the thumb is while the video keeps its
                // own position.
                if (fromUser) positionText.text = progress.toLong().parseMillis2TimeDuration()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isTracking = true
                // Dragging cancels the pending auto-hide so the controls stay up under the finger.
                hideHandler.removeCallbacks(hideRunnable)
                seekListener?.onSeekStart()
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // The chosen progress is reported before tracking ends, then the five-second hide
                // starts again.
                seekListener?.onSeekEnd(seekBar.progress)
                isTracking = false
                hideDelayed()
            }
        })
        // Starts in the idle look: cover and title bar, with no play button or control bar.
        resetControlVisibility()
    }

    private fun resetControlVisibility() {
        playStateButton.visibility = GONE
        if (coverVisible) coverView.visibility = VISIBLE
        titleBar.visibility = VISIBLE
        backContainer.visibility = if (backBtnEnabled) VISIBLE else GONE
        controlBar.visibility = GONE
    }

    /**
     * Shows the play button, title bar and control bar and picks the icons from playState and
     * screenMode; it does not make the whole view visible.
     */
    private fun refreshViews() {
        playStateButton.visibility = VISIBLE
        playStateButton.setImageResource(
            if (playState == PlayState.Playing) R.drawable.icon_pause_play else R.drawable.icon_start_play
        )
        screenModeButton.setImageResource(
            if (screenMode == GGScreenMode.Full) R.drawable.icon_player_small_screen else R.drawable.icon_player_full_screen
        )
        titleBar.visibility = VISIBLE
        controlBar.visibility = VISIBLE
        updateSeekBar()
    }

    private fun updateSeekBar() {
        // Without media info the duration is 0, so the bar's max is 0.
        val duration = mediaInfo?.duration ?: 0
        durationText.text = duration.toLong().parseMillis2TimeDuration()
        seekBar.max = duration
        if (!isTracking) {
            // Positions are Longs cut to Int for the SeekBar.
            seekBar.secondaryProgress = bufferPosition.toInt()
            seekBar.progress = videoPosition.toInt()
            positionText.text = videoPosition.parseMillis2TimeDuration()
        }
        // The bar cannot be dragged while Idle.
        seekBar.isEnabled = playState != PlayState.Idle
    }

    fun setOnBackClickListener(listener: OnBackClickListener?) {
        backClickListener = listener
    }

    fun setOnPlayStateClickListener(listener: OnPlayStateClickListener?) {
        playStateClickListener = listener
    }

    fun setOnScreenModeClickListener(listener: OnScreenModeClickListener?) {
        screenModeClickListener = listener
    }

    fun setOnSeekListener(listener: OnSeekListener?) {
        seekListener = listener
    }

    fun loadVideoDate(video: VideoInfoEntry?) {
        // A null video leaves the current cover and texts untouched.
        video ?: return
        // The cover flag and view are turned on before the picture loads.
        setCoverViewState(true)
        GlideImageLoader.loadImage(context, video.videoPic, coverView, R.drawable.img_loading_video_detail)
        titleText.text = video.videoTitle
        // The count goes through parseCountNumber and gets the 次播放 suffix.
        playCountText.text = video.view.parseCountNumber() + "次播放"
    }

    fun setMediaInfo(mediaInfo: MediaInfo, currentQuality: String) {
        this.mediaInfo = mediaInfo
        this.currentQuality = currentQuality
        updateSeekBar()
    }

    fun setCurrentQuality(currentQuality: String?) {
        this.currentQuality = currentQuality
    }

    fun setPlayState(playState: PlayState) {
        this.playState = playState
        // A new state redraws at once, swapping the play/pause icon and enabling or disabling the
        // seek bar.
        refreshViews()
    }

    fun setVideoPosition(position: Long) {
        videoPosition = position
        updateSeekBar()
    }

    fun setVideoBufferPosition(position: Long) {
        bufferPosition = position
        updateSeekBar()
    }

    fun setCoverViewState(visible: Boolean) {
        coverVisible = visible
        // The flag is stored, so a later reset keeps the cover hidden when it was set false.
        coverView.visibility = if (visible) VISIBLE else GONE
    }

    fun setHideType(hideType: HideType) {
        this.hideType = hideType
    }

    fun setBackBtnEnable(enable: Boolean) {
        backBtnEnabled = enable
        backContainer.visibility = if (enable) VISIBLE else GONE
    }

    fun setTitleVisibility(visible: Boolean) {
        titleContainer.visibility = if (visible) VISIBLE else INVISIBLE
    }

    /**
     * Full screen always shows back and title without the play count; normal screen shows back
     * instead of the title only when both it and the player allow it.
     */
    fun setScreenModeState(mode: GGScreenMode, backBtnEnabled: Boolean) {
        screenMode = mode
        if (mode == GGScreenMode.Full) {
            backContainer.visibility = VISIBLE
            titleContainer.visibility = VISIBLE
            videoInfoContainer.visibility = GONE
        } else {
            videoInfoContainer.visibility = VISIBLE
            // Example: back enabled by setBackBtnEnable and true passed here shows back and hides
            // the title; if either one is false, the title shows instead.
            val showBack = this.backBtnEnabled && backBtnEnabled
            backContainer.visibility = if (showBack) VISIBLE else GONE
            titleContainer.visibility = if (showBack) GONE else VISIBLE
        }
        refreshViews()
    }

    override fun setScreenModeStatus(mode: GGScreenMode) {
        // ViewAction callers always pass false, so in normal mode they get the title and never the
        // back button.
        setScreenModeState(mode, false)
    }

    fun hideDelayed() {
        // Removing first restarts the countdown rather than queueing a second hide.
        hideHandler.removeCallbacks(hideRunnable)
        hideHandler.postDelayed(hideRunnable, 5000)
    }

    override fun show() {
        refreshViews()
        visibility = VISIBLE
        // At the end of the video the play button stays hidden.
        if (hideType == HideType.End) playStateButton.visibility = GONE
    }

    override fun hide(hideType: HideType) {
        if (this.hideType == HideType.End) playStateButton.visibility = GONE
        visibility = GONE
    }

    override fun reset() {
        // Cancels the pending hide and returns to the idle look; media info, buffer position and
        // quality are kept.
        hideHandler.removeCallbacks(hideRunnable)
        hideType = null
        videoPosition = 0
        playState = PlayState.Idle
        isTracking = false
        resetControlVisibility()
        // Becoming visible here starts no auto-hide, because playState is already Idle.
        visibility = VISIBLE
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // Any change to VISIBLE in a non-Idle state, including one from show, restarts the
        // five-second hide.
        if (visibility == VISIBLE && playState != PlayState.Idle) hideDelayed()
    }
}
