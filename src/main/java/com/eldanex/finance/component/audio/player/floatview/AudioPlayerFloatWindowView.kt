/*
 * Draws the floating player bar and turns its touches into player commands. The close button ends
 * playback and the float service. The play button starts or pauses AudioPlayerManager based on the
 * last state pushed in through playerStateChange. Dragging moves the window by editing the
 * LayoutParams given through setParams. A tap opens the full player screen. Title, cover and time
 * text are set at creation and afterwards by calls from FloatWindowManager.
 */
package com.eldanex.finance.component.audio.player.floatview

import com.eldanex.module_common.utils.extension.parseMillis2TimeDuration
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.eldanex.finance.R
import com.eldanex.finance.common.glide.GlideImageLoader
import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.finance.component.audio.play.AudioPlayActivity
import com.eldanex.finance.component.audio.player.AudioBroadcastReceiver
import com.eldanex.finance.component.audio.player.AudioPlayerManager
import com.eldanex.finance.service.statistics.StatisticsAgent
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.app.AppUtil

class AudioPlayerFloatWindowView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {
    private var mWindowManager: WindowManager
    /**
     * Raw screen coordinates of the finger at ACTION_DOWN, from which every move is measured.
     */
    var lastX = 0
    var lastY = 0
    /**
     * Window offsets at ACTION_DOWN, so each move sets an absolute position instead of adding up
     * deltas.
     */
    var paramX = 0
    var paramY = 0
    private var mWmParams: WindowManager.LayoutParams? = null
    private var mContext: Context? = null
    /**
     * Becomes true once a drag passes 50 px on either axis, which keeps ACTION_UP from being taken
     * as a tap; it is reset on every release.
     */
    var isMove = false
    /**
     * Last state received by playerStateChange, read by onClick; it is 0 until the first event.
     */
    private var mCurrentState: Int = 0
    private var iv_float_close: ImageView? = null
    private var iv_audio_cover: ImageView? = null
    private var tv_time: TextView? = null
    private var tv_audio_name: TextView? = null
    private var iv_float_play_state: ImageView? = null
    /**
     * Records a close event for the current audio and clears it. It then stops the float service,
     * whose onDestroy unregisters the listener and removes this window, and broadcasts a release
     * through AudioBroadcastReceiver.
     */
    fun finish() {
        val audioInfoEntry = AudioPlayerManager.playAudio
        audioInfoEntry?.let {
            StatisticsAgent.businessType3("音频播放条-关闭", it.id)
        }
        AudioPlayerManager.playAudioEntry = null
        FloatActionController.stopFloatServer(getContext())
        AudioBroadcastReceiver.sendReleasePlayReceiver(mContext!!)
    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.iv_float_close -> finish()

            // States 0, -1, 7, 11, 4 and 6 restart the current audio, and 3 and 5 pause it. Any
            // other state, or having no current audio, does nothing.
            R.id.iv_float_play_state -> {
                // -1 is the error state (see playerStateChange)
                if (mCurrentState == 0 || mCurrentState == -1
                        || mCurrentState == 7 || mCurrentState == 11) {
                    val mEntry = AudioPlayerManager.playAudio
                    if (mEntry != null) {
                        AudioPlayerManager.startPlay(mContext!!, mEntry)
                    }
                } else if (mCurrentState == 3 || mCurrentState == 5) {
                    AudioPlayerManager.pausePlay(mContext!!)
                } else if (mCurrentState == 6 || mCurrentState == 4) {
                    val mEntry = AudioPlayerManager.playAudio
                    if (mEntry != null) {
                        AudioPlayerManager.startPlay(mContext!!, mEntry)
                    }
                }
            }
        }
    }
    /**
     * Returns true to consume every event; if setParams was never called, the !! throws and the
     * catch returns false instead.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        try {
            val x: Int
            val y: Int
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastX = event.rawX.toInt()
                    lastY = event.rawY.toInt()
                    paramX = mWmParams!!.x
                    paramY = mWmParams!!.y
                }
                MotionEvent.ACTION_MOVE -> {
                    x = event.rawX.toInt() - lastX
                    y = event.rawY.toInt() - lastY
                    // Movement of 50 px or more on either axis marks a drag; smaller movement
                    // still moves the window but can end as a tap.
                    if (Math.abs(x) >= 50 || Math.abs(y) >= 50) {
                        isMove = true
                    }
                    mWmParams!!.x = paramX + x
                    // Y is subtracted because the window uses Gravity.BOTTOM, where y counts up
                    // from the bottom edge. For example, with paramY 180 and the finger 30 px
                    // lower, y becomes 150 and the bar follows the finger down.
                    mWmParams!!.y = paramY - y
                    mWindowManager.updateViewLayout(this, mWmParams)
                }
                MotionEvent.ACTION_UP -> {
                    if (!isMove) {
                        x = event.rawX.toInt() - lastX
                        y = event.rawY.toInt() - lastY
                        // A release that never passed the drag threshold is a tap, unless its
                        // final offset exceeds 50 px on both axes.
                        if (Math.abs(x) > 50 && Math.abs(y) > 50) {

                        } else {

                            val mEntry = AudioPlayerManager.playAudio
                            mEntry?.let {
                                FloatActionController.stopFloatServer(context)
                                val intent = Intent(mContext, AudioPlayActivity::class.java)
                                // NEW_TASK is required because mContext is the application
                                // context, not an activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                intent.putExtra("audioId", it.id)
                                // The playlist is sent only when startFloatServer was called with
                                // userList true and the list is not empty. The flag is then
                                // cleared.
                                if (FloatActionController.userList && AudioPlayerManager.audioList.size > 0) {
                                    intent.putExtra("audioInfos", AudioPlayerManager.audioList)
                                }
                                FloatActionController.userList = false
                                intent.putExtra("isReverse", true)
                                mContext!!.startActivity(intent)
                            }
                            // Runs even when no audio is current, so any tap dismisses the bar.
                            FloatActionController.stopFloatServer(getContext())
                        }
                    }
                    isMove = false
                }
            }
            return true
        } catch (e: Exception) {
            return false
        }

    }

    /**
     * Maps a state to the button icon: 3 and 5 show pause, the other listed states show play, and
     * -1 also shows an error toast. Unlisted states leave the icon but still update mCurrentState.
     */
    fun playerStateChange(state: Int) {
        mCurrentState = state
        when (state) {
            -1 -> {
                iv_float_play_state!!.setImageResource(R.drawable.icon_float_play)
                ToastUtil.showToast("播放音频出错")
            }

            0, 1, 4, 7 ->
                iv_float_play_state!!.setImageResource(R.drawable.icon_float_play)

            3, 5 ->
                iv_float_play_state!!.setImageResource(R.drawable.icon_float_pause)

            6 -> iv_float_play_state!!.setImageResource(R.drawable.icon_float_play)
            11 -> iv_float_play_state!!.setImageResource(R.drawable.icon_float_play)
        }

    }


    /**
     * A null audio leaves the old title and cover on screen.
     */
    fun playingAudioChanged(audioInfo: AudioInfoEntry?) {
        audioInfo?.let {
            tv_audio_name!!.text = it.title
            GlideImageLoader.loadImage(mContext, it.pic, iv_audio_cover!!, R.drawable.img_loading_album)
        }
    }

    fun setParams(params: WindowManager.LayoutParams) {
        mWmParams = params
    }

    fun updatePlayerProgress(position: Long, duration: Long, bufferPercentage: Int, progress: Int) {
        // Text has the form "position / duration"; bufferPercentage and progress do not affect it.
        val showTime = position.parseMillis2TimeDuration() + " / " + duration.parseMillis2TimeDuration()
        tv_time?.let {
            it.text = showTime
        }
    }

    /**
     * Inflates the layout into this LinearLayout and binds the child views. It also fills the
     * title and cover from the audio already playing.
     */
    init {
        mWindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mContext = context
        AppUtil.inflate(R.layout.layout_audio_player_float, this, true)
        iv_float_close = findViewById(R.id.iv_float_close)
        iv_audio_cover = findViewById(R.id.iv_audio_cover)
        tv_time = findViewById(R.id.tv_time)
        tv_audio_name = findViewById(R.id.tv_audio_name)
        iv_float_play_state = findViewById(R.id.iv_float_play_state)
        iv_float_close?.setOnClickListener(this)
        iv_float_play_state?.setOnClickListener(this)
        val audioEntry = AudioPlayerManager.playAudio
        audioEntry?.let {
            GlideImageLoader.loadImage(context, it.pic, iv_audio_cover!!, R.drawable.img_loading_album)
            tv_audio_name?.let {
                it.text = audioEntry.title
            }
        }
    }
}
