/*
 * Embeds an AliPlayer video player in a RelativeLayout and stacks a SurfaceView, a gesture layer,
 * a control bar and a tips overlay inside one FrameLayout container. For full screen, that
 * container is moved between this view and the activity's content root. Construction wires every
 * layer and registers the player callbacks. onStart then asks the backend for a play credential
 * for the VideoInfoEntry given to setData, hands it to the player as a VidAuth source and
 * prepares. The prepared callback starts playback and seeks to a position kept in MMKV under the
 * video id. Player callbacks, network and orientation watchdogs, and a main-looper handler that
 * ticks once a second all read and write shared fields such as mPlayerState, mCurrentPosition and
 * inSeek, and these fields decide what the overlays show. releasePlayer saves the position,
 * reports play data and tears everything down.
 */
package com.eldanex.finance.component.video.player

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.Gravity
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.aliyun.player.AliPlayer
import com.aliyun.player.AliPlayerFactory
import com.aliyun.player.IPlayer
import com.aliyun.player.bean.ErrorInfo
import com.aliyun.player.bean.InfoCode
import com.aliyun.player.nativeclass.MediaInfo
import com.aliyun.player.nativeclass.TrackInfo
import com.aliyun.player.source.VidAuth
import com.eldanex.finance.FinanceApp
import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.app.UserSateManager
import com.eldanex.finance.component.video.entry.VideoInfoEntry
import com.eldanex.finance.component.video.play.VideoPlayActivity
import com.eldanex.finance.component.video.player.gesture.GestureListener
import com.eldanex.finance.component.video.player.gesture.GestureView
import com.eldanex.finance.component.video.player.gesture.dialog.BrightnessDialog
import com.eldanex.finance.component.video.player.gesture.dialog.GestureDialogManager
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.finance.utils.ActivityUtils
import com.eldanex.finance.utils.NetWatchdog
import com.eldanex.finance.utils.OrientationWatchdog
import com.eldanex.module_common.http.ApiException
import com.eldanex.module_common.http.launchHttpOnIO
import com.eldanex.module_common.http.launchHttpOnMain
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.app.AppUtil
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty
import com.eldanex.module_common.utils.statics.MMKVHelper

import com.eldanex.lib_base.log.LogUtils

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import org.json.JSONObject

/**
 * Constructing the view is enough to create the player and all overlays. mContext is kept because
 * it also serves as the host Activity when it is one, and the gesture dialogs and the screen-mode
 * switches depend on that.
 */
class GGPlayerView @JvmOverloads constructor(private val mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(mContext, attrs, defStyleAttr) {

    /**
     * Becomes null after releasePlayer, so most methods check it before use and become no-ops once
     * the view is released.
     */
    private var mAliyunVodPlayer: AliPlayer? = null //播放器对象

    private var mActivity: Activity? = null
    /**
     * Holds every layer in z order. The SurfaceView sits at index 0 and the gesture view at index
     * 1, and the control view and tips view are appended above them, so the tips view ends up on
     * top.
     */
    private var mContainerView: FrameLayout? = null //界面ContainerView

    private var mVideoBean: VideoInfoEntry? = null //视频数据
    private var mTextureView: SurfaceView? = null
    private var mSurface: Surface? = null
    private var mTipsView: TipsView? = null
    private var mControlView: ControlView? = null //控制页面
    private var mGestureView: GestureView? = null //手势页面
    private var mNetWatchdog: NetWatchdog? = null //网络状态监听
    private var mOrientationWatchDog: OrientationWatchdog? = null //屏幕方向监听

    private var mGestureDialogManager: GestureDialogManager? = null

    /**
     * Mirrors the last state reported by OnStateChangedListener and stays 0 until the first
     * callback. Play/pause toggling, the gesture seek and the tip buttons all branch on it rather
     * than asking the player.
     */
    private var mPlayerState: Int = 0 //播放器状态
    private var mIsPlayerPrepared: Boolean = false //prepared状态
    /**
     * While true, the progress tick and the CurrentPosition info event stop moving the seek bar,
     * so a drag or a pending seek is not overwritten. Seek-complete, first frame, completion,
     * replay and retry clear it.
     */
    private var inSeek: Boolean = false //seek状态
    private var isCompleted: Boolean = false //播放完成状态
    /**
     * Milliseconds taken from the CurrentPosition info event. It becomes the saved resume point
     * and the played-position field of the report.
     */
    private var mCurrentPosition: Long = 0 //当前播放位置
    private var mCurrentBufferPercentage: Int = 0 //缓冲进度
    /**
     * Seeded from the activity's brightness in openMediaPlayer, then replaced by whatever value
     * the brightness dialog returns after each left-side vertical drag.
     */
    private var mScreenBrightness: Int = 0 //屏幕亮度
    private var onTitleBackClickListener: OnTitleBackClickListener? = null //顶部返回按钮回调

    /**
     * Created at construction and never nulled. Message 0 is its only message, and it re-arms
     * itself once a second while playback is active.
     */
    private val mProgressUpdateTimer: ProgressUpdateTimer = ProgressUpdateTimer(this)
    private var mCurrentScreenMode: GGScreenMode = GGScreenMode.Normal //保存当前屏幕状态
    /**
     * Written by InnerOrientationListener before it switches to full screen, and applied as
     * requestedOrientation in changeScreenMode. Before any callback it is 0, which equals
     * ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE.
     */
    private var mActivityOrientation: Int = 0 //保存方向

    /**
     * 视频时长
     */
    private var mSourceDuration: Long = 0
    /**
     * 视频缓冲位置
     */
    private var mVideoBufferedPosition: Long = 0

    /**
     *  播放器是否被释放
     */
    private var isPlayerReleased = true



    /**
     * Built by initListener and registered in openMediaPlayer. resetListener nulls these fields so
     * that the next openMediaPlayer builds fresh objects.
     */
    private var mOnPreparedListener: IPlayer.OnPreparedListener? = null
    private var mOnErrorListener: IPlayer.OnErrorListener? = null
    private var mOnLoadingListener: IPlayer.OnLoadingStatusListener? = null
    private var mOnChangeQualityListener: IPlayer.OnTrackChangedListener? = null
    private var mOnCompletionListener: IPlayer.OnCompletionListener? = null
    /**
     * Despite its name, this is the general info listener, and it carries both the buffered
     * position and the current position.
     */
    private var mOnBufferingUpdateListener: IPlayer.OnInfoListener? = null
    private var mOnSeekCompleteListener:IPlayer.OnSeekCompleteListener? = null
    private var mOnFirstFrameStartListener: IPlayer.OnRenderingStartListener? = null
    private var mOnStateChangedListener:IPlayer.OnStateChangedListener? = null

    private var mGestureListener: GestureListener? = null
    /**
     * Captured on prepare. Its videoId is the MMKV key for the resume position, and its duration
     * is overwritten with the player's duration.
     */
    private var mAliyunMediaInfo: MediaInfo? = null
    //视频准备完成时间
    private var videoStartTime: Long = 0
    //上次播放位置
    private var videoPlayStartTime: Long = 0
    /**
     * Set true when the credential request returns a result, and false on load error, release or
     * reset.
     */
    private var isLoadAuthSucc:Boolean = false

    private var continuePlay:Boolean = false

    /**
     * Always true, so every prepare looks up and applies the saved resume position.
     */
    private val continueFromLastPosition = true

    /**
     * Order matters here. The container must exist before anything is added to it, and the player
     * must exist before openMediaPlayer registers listeners on it. The surface is inserted at
     * index 0 before the gesture view is inserted at index 1, so touch handling sits over the
     * video and under the controls and tips.
     */
    init {
        initContainerView()
        createPlayer()
        initTextureView()
        openMediaPlayer()
        initGestureView()
        initControlView()
        initTipsView()
        initNetWatchdog()
        initOrientationWatchdog()
        initGestureDialogManager()
    }

    /**
     * 添加子View
     */
    private fun addSubView(view: View) {
        val params = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        // Relies on initContainerView having run first, because the container is the parent of
        // every layer.
        mContainerView!!.addView(view, params)
    }

    /**
     * 创建播放器
     */
    private fun createPlayer() {
        if (mAliyunVodPlayer == null) {
            // Created with the application context rather than the view context, so the player
            // itself does not hold the hosting activity.
            mAliyunVodPlayer = AliPlayerFactory.createAliPlayer(AppUtil.getAppContext())
            // With auto-play off, the prepared callback decides when to start and applies the
            // resume seek first.
            mAliyunVodPlayer?.isAutoPlay = false
        }
    }

    /**
     * 横屏
     */
    private fun changedToLandScape(fromPort: Int) {
        // When already in full screen, the view drops to Normal and goes back to Full, so that the
        // orientation newly stored in mActivityOrientation is applied again.
        if (mCurrentScreenMode == GGScreenMode.Full) {
            changeScreenMode(GGScreenMode.Normal)
            changeScreenMode(GGScreenMode.Full)
        } else if (mCurrentScreenMode == GGScreenMode.Normal) {
            changeScreenMode(GGScreenMode.Full)
        }
    }

    /**
     * 竖屏
     */
    private fun changedToPortrait(fromLand: Int) {
        // Rotating to portrait only leaves full screen. A view already in Normal mode is left as
        // it is.
        if (mCurrentScreenMode == GGScreenMode.Full) {
            changeScreenMode(GGScreenMode.Normal)
        } else if (mCurrentScreenMode == GGScreenMode.Normal) {
        }
    }

    /**
     * 视频认证信息加载失败
     */
    private fun doLoadError() {
        isLoadAuthSucc = false;
        // The LOAD_AUTH_ERROR code makes onRetryPlay fetch the credential again instead of
        // re-preparing an existing source.
        mTipsView?.showErrorTipView(LOAD_AUTH_ERROR,0, LOAD_AUTH_ERROR_MSG);
    }

    /**
     * 退出上报
     */
    private fun doReport() {
        // The exit time is taken once so that the reported watch span ends at the moment of the
        // report. For example, if the start is at 1000000 ms and the exit at 1300000 ms, the span
        // is "300000".
        val videoExitTime = System.currentTimeMillis();
        // Reports only when a video is set, the player exists and something has played. Duration
        // and start time must also be positive, which excludes sessions that were never prepared.
        if (mVideoBean != null && mAliyunVodPlayer != null && mCurrentPosition > 0){
            //判断视频时长以防为0,视频开始时间是否为0
            if (mAliyunVodPlayer!!.duration > 0 && videoStartTime > 0) {
                reportVideoDate(mVideoBean?.vid.toString(), UserSateManager.userID,mAliyunVodPlayer?.duration.toString(),
                    mCurrentPosition.toString(),videoPlayStartTime.toString(),(videoExitTime - videoStartTime).toString());
            }
        }
        // Both timers are cleared even when nothing was reported, so a second call without a new
        // prepare sends nothing.
        videoPlayStartTime = 0;
        videoStartTime = 0;
    }

    /**
     * 获取记录的播放位置
     */
    private fun getPlayPosition(url: String):Long{
        // A result of 0 means there is no saved position. The prepared callback then skips the
        // seek.
        return MMKVHelper.getLong(url, 0)
    }

    /**
     * 处理播放进度更新的Message
     */
    private fun handleProgressUpdateMessage(msg: Message) {
        // Pushes the cached buffered and played positions into the control bar. It skips this
        // while a seek is in progress so that the dragged thumb is not pulled back.
        if (mAliyunVodPlayer != null) {
            if (!inSeek) {
                mControlView!!.setVideoBufferPosition(mVideoBufferedPosition)
                mControlView!!.setVideoPosition(mCurrentPosition)
            }
        }
        // The handler re-arms itself after every tick, so the ticks continue until
        // stopProgressUpdateTimer removes message 0.
        startProgressUpdateTimer()
    }

    /**
     * 初始化操作视图
     */
    private fun initContainerView() {
        //不可以省略参数，如果不设置宽高，则无法显示
        mContainerView = FrameLayout(mContext)
        val params = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        addView(mContainerView, params)
    }

    /**
     * 初始化控制视图
     */
    private fun initControlView() {
        mControlView = ControlView(mContext)
        // The play button shares switchPlayerState with the double-tap gesture.
        mControlView!!.setOnPlayStateClickListener(object : OnPlayStateClickListener {
            override fun onPlayStateClick() {
                switchPlayerState()
            }
        })
        mControlView?.setOnSeekListener(object : OnSeekListener {
            override fun onSeekStart() {
                // Freezes the progress updates for as long as the user drags the seek bar.
                inSeek = true
            }

            override fun onSeekEnd(pos: Int) {
                if (mControlView != null) {
                    // Moves the thumb to the release point at once, before the player has
                    // confirmed the seek.
                    mControlView!!.setVideoPosition(pos.toLong())
                }
                // Unless playback is marked completed, the seek is issued and inSeek stays true
                // until the seek-complete callback clears it. Otherwise inSeek is released
                // immediately.
                inSeek = if (!isCompleted) {
                    seekTo(pos)
                    true
                } else {
                    false
                }
            }
        })
        mControlView?.setOnScreenModeClickListener(object : ControlView.OnScreenModeClickListener {
            override fun onClick() {
                // Toggles between the two modes. changeScreenMode then moves the container and
                // updates both overlays.
                mCurrentScreenMode = if (mCurrentScreenMode == GGScreenMode.Normal) {
                    GGScreenMode.Full
                } else {
                    GGScreenMode.Normal
                }
                changeScreenMode(mCurrentScreenMode)
            }
        })
        mControlView?.setOnBackClickListener(object : OnBackClickListener {
            override fun onClick() {
                // In full screen the back button only leaves full screen. In Normal mode it is
                // handed to the host through OnTitleBackClickListener.
                if (mCurrentScreenMode == GGScreenMode.Full) {
                    changeScreenMode(GGScreenMode.Normal)
                } else if (mCurrentScreenMode == GGScreenMode.Normal) {
                    if (onTitleBackClickListener != null) {
                        onTitleBackClickListener!!.titleBackClick()
                    }
                }
            }
        })
        // Appended after the surface and the gesture view, so the controls draw above both.
        addSubView(mControlView!!)
    }

    /**
     * 初始化dialog管理器
     */
    private fun initGestureDialogManager() {
        // The gesture dialogs need an Activity. With any other context the manager stays null, and
        // the gesture handlers skip their dialogs.
        if (mContext is Activity) {
            mGestureDialogManager = GestureDialogManager(mContext as Activity)
        }
    }

    /**
     * 初始化手势view
     */
    private fun initGestureView() {
        mGestureView = GestureView(mContext)

        //手势监听
        mGestureListener = object : GestureListener {
            //原始单击事件
            override fun onSingleTap() {
                // A single tap toggles the control bar, but only once the player has prepared.
                if (mIsPlayerPrepared && mControlView != null){
                    if (mControlView!!.visibility != View.VISIBLE) {
                        mControlView!!.show()
                    } else {
                        mControlView!!.hide(HideType.Normal)
                    }
                }
            }

            //双击事件
            override fun onDoubleTap() {
                switchPlayerState()
            }

            //左边垂直距离
            override fun onLeftVerticalDistance(downY: Float, nowY: Float) {
                // Converts the drag into a percentage of the view height. Dragging down 200 px on
                // a 1000 px tall view gives +20, and dragging up gives a negative value.
                val deltaBrightness = (nowY - downY) * 100 / this@GGPlayerView.height
                //获取当前亮度
                if (mGestureDialogManager != null) {
                    mGestureDialogManager!!.showBrightnessDialog(
                        this@GGPlayerView,
                        mScreenBrightness
                    )
                    // The dialog turns the delta into a new brightness, which is kept as the base
                    // for the next drag.
                    this@GGPlayerView.mScreenBrightness = mGestureDialogManager!!.updateBrightnessDialog(deltaBrightness.toInt())
                }
            }

            //右边垂直距离
            override fun onRightVerticalDistance(downY: Float, nowY: Float) {
                // Scales the player's float volume by 100 for the dialog. For example, 0.5 becomes
                // 50, and the dialog's result is divided by 100 on the way back.
                val volumeInit = mAliyunVodPlayer!!.volume * 100
                val deltaVolume = (nowY - downY) * 100 / this@GGPlayerView.height
                if (mGestureDialogManager != null) {
                    mGestureDialogManager!!.showVolumeDialog(this@GGPlayerView, volumeInit.toInt())
                    val targetVolume =
                        mGestureDialogManager!!.updateVolumeDialog(deltaVolume.toInt())
                    mAliyunVodPlayer!!.volume = targetVolume.toFloat() / 100
                }
            }

            //水平距离
            override fun onHorizontalDistance(downX: Float, nowX: Float) {
                val duration = mAliyunVodPlayer!!.duration
                val currentPosition = mCurrentPosition
                var delta = 0L
                //播放状态
                if (mPlayerState == IPlayer.prepared || mPlayerState == IPlayer.paused || mPlayerState == IPlayer.started) {
                    // Maps the horizontal drag across the full width onto the full duration. A 540
                    // px swipe on a 1080 px wide view of a 600000 ms video gives 300000 ms. The
                    // pixel distance is truncated to a whole number before the multiply.
                    delta = (nowX - downX).toLong() * duration / width
                    getTargetPosition(duration, currentPosition, delta)
                }
                if (mGestureDialogManager != null) {
                    // The dialog is shown even in other player states, with a delta of 0. The
                    // actual seek target comes from dismissSeekDialog when the gesture ends.
                    mGestureDialogManager!!.showSeekDialog(this@GGPlayerView, currentPosition.toInt(), duration.toInt())
                    mGestureDialogManager!!.updateSeekDialog(duration, currentPosition, delta)
                }
            }

            //手势结束监听回调
            override fun onGestureEnd() {
                if (mGestureDialogManager != null) {
                    mGestureDialogManager!!.dismissBrightnessDialog()
                    mGestureDialogManager!!.dismissVolumeDialog()
                    // dismissSeekDialog returns the target chosen during the drag. Only
                    // non-negative targets cause a seek.
                    var targetPosition = mGestureDialogManager!!.dismissSeekDialog()
                    if (targetPosition >= mAliyunVodPlayer!!.duration) {
                        // Clamps seeks at or past the end to one second before the end. With a
                        // 600000 ms duration, a target of 600500 becomes 599000.
                        targetPosition = (mAliyunVodPlayer!!.duration - 1000).toInt()
                    }
                    if (targetPosition >= 0) {
                        seekTo(targetPosition)
                        inSeek = true
                    }
                }
            }

            init {
                // Runs while the anonymous listener is being constructed, so it registers itself
                // with the gesture view right away.
                mGestureView?.setOnGestureListener(this)
            }
        }

        val params = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        // Index 1 places the gesture layer directly above the SurfaceView at index 0.
        mContainerView?.addView(mGestureView, 1, params)
    }

    /**
     * 初始化监听器
     */
    private fun initListener() {
        mOnPreparedListener = IPlayer.OnPreparedListener {
            // The wall-clock start of the watch span that doReport measures.
            videoStartTime = System.currentTimeMillis();
            mIsPlayerPrepared = true
            if (mAliyunVodPlayer == null) return@OnPreparedListener
            mAliyunMediaInfo = mAliyunVodPlayer!!.mediaInfo
            if (mAliyunMediaInfo == null) return@OnPreparedListener
            mSourceDuration = mAliyunVodPlayer!!.duration
            // Copies the player's duration into the media info, because the control bar and the
            // completion handler read the length from the media info.
            mAliyunMediaInfo!!.duration = mSourceDuration.toInt()
            val trackInfo = mAliyunVodPlayer!!.currentTrack(TrackInfo.Type.TYPE_VOD.ordinal)
            // Uses the current VOD track's definition as the quality label, and falls back to "FD"
            // when no track is reported.
            val videoQuality = if (trackInfo != null) trackInfo.vodDefinition else "FD"
            mControlView!!.setMediaInfo(mAliyunMediaInfo!!, videoQuality!!) //媒体信息
            mControlView!!.show() //默认显示控制栏
            mControlView!!.hideDelayed() //延迟隐藏
            mTextureView!!.setVisibility(View.VISIBLE)
            // Playback starts before the resume seek is issued.
            mAliyunVodPlayer!!.start()
            if (continueFromLastPosition){
                val videoId = mAliyunMediaInfo!!.videoId
                val lastPosition = getPlayPosition(videoId)
                // Seeks only to a saved position strictly inside the video. With a duration of
                // 600000, 120000 resumes there, while 0 or 600000 plays from the start.
                if (lastPosition > 0 && lastPosition < mAliyunVodPlayer!!.duration){
                    mAliyunVodPlayer!!.seekTo(lastPosition)
                }
                // Set to the saved value even when no seek was done. doReport sends it as the
                // start position.
                videoPlayStartTime = lastPosition
            }
            updateViewState(PlayState.Playing)
        }
        mOnLoadingListener = object : IPlayer.OnLoadingStatusListener {
            override fun onLoadingBegin() {
                LogUtils.logInfo("-----onLoadStart-------")
                if (mTipsView != null) {
                    // Replaces the initial network-loading tip with the buffering tip. Any open
                    // gesture dialog is closed so that it does not cover the tip.
                    mTipsView!!.hideNetLoadingTipView()
                    mTipsView!!.showBufferLoadingTipView()
                    mGestureDialogManager!!.dismissAllDialog()
                }
            }

            override fun onLoadingProgress(percent: Int, netSpeed: Float) {
                LogUtils.logInfo("------onLoadProgress------")
            }

            override fun onLoadingEnd() {
                LogUtils.logInfo("------onLoadEnd------")
                mTipsView?.hideBufferLoadingTipView()
            }
        }
        mOnFirstFrameStartListener = IPlayer.OnRenderingStartListener {
            LogUtils.logInfo("------onFirstFrameStart------")
            // Progress ticks begin only once a frame is on screen. Any seek counts as settled, and
            // the cover and tips are removed.
            startProgressUpdateTimer()
            inSeek = false
            if (mControlView != null) {
                mControlView!!.setCoverViewState(false)
                mControlView!!.setHideType(HideType.Normal)
            }
            mTipsView!!.hideAll()
            updateViewState(PlayState.Playing)
        }
        mOnErrorListener = IPlayer.OnErrorListener { errorInfo ->
            LogUtils.logInfo("------onError------")
            if (mTipsView != null) mTipsView!!.hideAll()
            // The same error code value is passed both as the code and as the event.
            val errorCode = errorInfo.code.value
            val errorEvent = errorInfo.code.value
            val errorMsg = errorInfo.msg
            showErrorTipView(errorCode, errorEvent, errorMsg)
        }
        mOnCompletionListener = IPlayer.OnCompletionListener {
            LogUtils.logInfo("-----onCompletion-------")
            inSeek = false
            // Stops the ticks and pins the bar to the full length, so the bar ends exactly at the
            // end.
            stopProgressUpdateTimer()
            mControlView!!.setVideoPosition(mAliyunMediaInfo!!.duration.toLong())
            if (mTipsView != null) {
                // Puts the gesture layer and the controls into their end state and offers the
                // replay tip.
                mGestureView!!.hide(HideType.End)
                mControlView!!.setHideType(HideType.End)
                mControlView!!.hide(HideType.End)
                mTipsView?.showReplayTipView()
                mGestureDialogManager!!.dismissAllDialog()
            }
            // 处理播放器播放完毕后不记录位置
            if (mAliyunMediaInfo != null && mAliyunVodPlayer != null) {
                // Stores 0 as the resume point, so a finished video starts from the beginning next
                // time.
                savePlayPosition(mAliyunMediaInfo!!.videoId, 0L)
            }
        }
        mOnBufferingUpdateListener = IPlayer.OnInfoListener { infoBean ->
            LogUtils.logInfo("-----onBufferingUpdate-------")
            if (infoBean.code == InfoCode.AutoPlayStart) {// 自动播放开始事件
                if (mControlView != null) {
                    mControlView!!.setPlayState(PlayState.Playing)
                }
            } else if (infoBean.code == InfoCode.BufferedPosition) {//获取到当前的缓冲位置
                // The buffered position is pushed to the bar immediately and is also cached for
                // the next progress tick.
                mVideoBufferedPosition = infoBean.extraValue
                mControlView!!.setVideoBufferPosition(mVideoBufferedPosition)
            } else if (infoBean.code == InfoCode.CurrentPosition) {
                // Always cached. The bar is moved only while the player is started and no seek is
                // pending.
                mCurrentPosition = (infoBean.extraValue)
                val second = (infoBean.extraValue) / 1000 % 60//秒
                val minutes = (infoBean.extraValue) / 1000 / 60//分钟
                if (mControlView != null && !inSeek && mPlayerState == IPlayer.started) {
                    mControlView!!.setVideoPosition(mCurrentPosition)
                }
            } else if (infoBean.code == InfoCode.AutoPlayStart) {//播放开始
                if (mControlView != null) {
                    mControlView!!.setPlayState(PlayState.Playing)
                }
            }
        }
        mOnChangeQualityListener = object : IPlayer.OnTrackChangedListener {
            override fun onChangedSuccess(trackInfo: TrackInfo) {
                LogUtils.logInfo("------onChangeQualitySuccess------")
                // Updates the quality label and resumes the ticks after a successful track switch.
                // A failed switch stops the player instead.
                mControlView!!.setCurrentQuality(trackInfo.vodDefinition)
                startProgressUpdateTimer()
                if (mTipsView != null) mTipsView!!.hideNetLoadingTipView()
            }

            override fun onChangedFail(trackInfo: TrackInfo, errorInfo: ErrorInfo) {
                LogUtils.logInfo("------------")
                if (mTipsView != null) mTipsView!!.hideNetLoadingTipView()
                stopPlayer()
            }
        }
        mOnSeekCompleteListener = IPlayer.OnSeekCompleteListener {
            LogUtils.logInfo("-------onSeekComplete-----")
            // Ends the seek freeze started by seekTo, by onSeekEnd or by the gesture-end seek.
            inSeek = false
        }
        mOnStateChangedListener = IPlayer.OnStateChangedListener {
            newState->
            mPlayerState = newState
            if (mPlayerState == IPlayer.started && mControlView != null) {
                //重试时播放控制栏显示播放状态。
                mControlView!!.setPlayState(PlayState.Playing)
            }
        }
    }

    /**
     * 初始化网络监听器
     */
    private fun initNetWatchdog() {

        mNetWatchdog = NetWatchdog(mContext)
        // The listener holds this view only weakly.
        mNetWatchdog!!.setListener(MyNetChangeListener(this))
    }

    /**
     * 初始化重力传感器
     */
    private fun initOrientationWatchdog() {
        mOrientationWatchDog = OrientationWatchdog(mContext)
        // Same weak-reference pattern as the network listener. The landscape callback also records
        // the orientation value.
        mOrientationWatchDog!!.setListener(InnerOrientationListener(this))
    }

    /**
     * 初始化TextureView
     */
    private fun initTextureView() {
        if (mTextureView == null) {
            // Created with the application context and kept across calls until releasePlayer nulls
            // it.
            mTextureView = SurfaceView(mContext.applicationContext)
        }
        // Inserted at index 0 so that the video lies under every overlay.
        addTextureView()
        val holder = mTextureView?.holder
        holder?.addCallback(object : SurfaceHolder.Callback{
            override fun surfaceChanged(
                surfaceHolder: SurfaceHolder,
                format: Int,
                width: Int,
                height: Int
            ) {
                if (mAliyunVodPlayer != null) {
                    // Asks the player to redraw after a size or format change so that the frame
                    // fits the new surface.
                    mAliyunVodPlayer!!.redraw()
                }
            }

            override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
                if (mAliyunVodPlayer != null) {
                    // Binds the player to the new surface. This happens again each time the
                    // surface is recreated, for example after the view comes back on screen.
                    mAliyunVodPlayer!!.setDisplay(surfaceHolder);
                    mAliyunVodPlayer!!.redraw();
                }
            }

            override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
                if (mAliyunVodPlayer != null) {
                    // Detaches the player from a surface that is going away.
                    mAliyunVodPlayer!!.setDisplay(null)
                }
            }

        })
    }

    /**
     * 初始化提示view
     */
    private fun initTipsView() {
        mTipsView = TipsView(mContext)
        val tipsClickListener = object : OnTipClickListener {
            //继续播放
            override fun onContinuePlay() {
                // Records app-wide that the user accepted mobile data, so onWifiTo4G and onStart
                // stop prompting.
                FinanceApp.instance.isTipUser4G = true
                mTipsView?.hideAll()
                // Idle or stopped loads again through the credential fetch. Paused or prepared
                // goes through restart, where only paused resumes in place. Any other state falls
                // back to resetPlayer.
                if (mPlayerState == IPlayer.idle || mPlayerState == IPlayer.stopped) {
                    startPlayer()
                } else if (mPlayerState == IPlayer.paused || mPlayerState == IPlayer.prepared) {
                    restart(mPlayerState)
                } else {
                    resetPlayer()
                }
            }

            override fun onReplay() {
                if(mVideoBean != null){
                    doWritePlayCount(mVideoBean!!.vid.toString());
                }
                // Prepares the source that is already set again, without a new credential fetch.
                rePlay()
            }

            //重试
            override fun onRetryPlay(code: Int, msg: String?) {
                // A credential failure needs a new fetch through startPlayer. Other errors
                // reprepare from the bar's position through reTry.
                if (code == LOAD_AUTH_ERROR){
                    startPlayer()
                } else {
                    reTry()
                }
            }
            override fun onStopPlay() {
                mTipsView?.hideAll()
                stopPlayer()
            }
        }
        mTipsView?.setOnTipClickListener(tipsClickListener)
        // Appended last, so the tips cover the controls, the gestures and the video.
        addSubView(mTipsView!!)
    }

    /**
     * 4G切换到wifi
     */
    private fun on4GToWifi() {
        LogUtils.logInfo("on4GToWifi")
        // An error tip takes priority. Switching to Wi-Fi does not dismiss it or resume playback.
        if (mTipsView!!.isErrorShow()) {
            return
        }
        // Only a paused player is resumed. A player in any other state is left alone.
        if (mAliyunVodPlayer != null && mPlayerState == IPlayer.paused) {
            mTipsView?.hideNetChangeTipView()
            restart(mPlayerState)
        }
    }

    /**
     * 网络断开
     */
    private fun onNetDisconnected() {
        ToastUtil.showToast("网络连接断开")
    }

    /**
     * wifi切换到4G
     */
    private fun onWifiTo4G() {
        LogUtils.logInfo("onWifiTo4G")
        // Returns without pausing if the user already accepted mobile data or an error is showing.
        if (FinanceApp.instance.isTipUser4G || mTipsView!!.isErrorShow()) {
            return
        }
        pausePlayer()
        // The overlays are hidden only after prepare, because before that they hold nothing
        // useful.
        if (mIsPlayerPrepared) {
            if (mGestureView != null) {
                mGestureView!!.hide(HideType.Normal)
            }
            if (mControlView != null) {
                mControlView!!.hide(HideType.Normal)
            }
        }
        if (mTipsView != null && mVideoBean != null) {

            mGestureDialogManager!!.dismissAllDialog()
            // Shows the video size so that the user can judge the mobile data cost before
            // continuing.
            if (mTipsView != null) mTipsView!!.showNetChangeTipView(mVideoBean!!.videoSize)
        }
    }

    /**
     * 设置播放器监听，初始化屏幕亮度
     */
    private fun openMediaPlayer() {
        // Set on the container rather than on this view, because the container is the part that
        // moves into the content root in full screen.
        mContainerView!!.keepScreenOn = true
        // Must run before the registrations below, because they read the listener fields that it
        // fills. reCreatePlayer relies on this to rebuild listeners after resetListener.
        initListener()

        if (mAliyunVodPlayer != null) {
            //准备成功
            mAliyunVodPlayer!!.setOnPreparedListener(mOnPreparedListener)
            //播放出错
            mAliyunVodPlayer!!.setOnErrorListener(mOnErrorListener)
            //缓存回调
            mAliyunVodPlayer!!.setOnLoadingStatusListener(mOnLoadingListener)
            //播放完成状态回调
            mAliyunVodPlayer!!.setOnCompletionListener(mOnCompletionListener)
            //视频缓存位置，当前播放进度回调
            mAliyunVodPlayer!!.setOnInfoListener(mOnBufferingUpdateListener)
            //清晰度切换回调
            mAliyunVodPlayer!!.setOnTrackChangedListener(mOnChangeQualityListener)
            //seek完成回调
            mAliyunVodPlayer!!.setOnSeekCompleteListener(mOnSeekCompleteListener)
            //首个视频帧显示回调
            mAliyunVodPlayer!!.setOnRenderingStartListener(mOnFirstFrameStartListener)
            //播放器状态回调
            mAliyunVodPlayer!!.setOnStateChangedListener(mOnStateChangedListener)
        }
        //初始化屏幕亮度
        val activity = ActivityUtils.getActivity(mContext)
        if (activity != null) {
            // Seeds mScreenBrightness with the activity's current brightness, so the first drag
            // starts from the real value.
            setScreenBrightness(BrightnessDialog.getActivityBrightness(activity))
        }
    }


    /**
     * 上报视频播放数据
     */
    private fun reportVideoDate(
            vid: String, userId:String,videoTimeCount:String,videoPlayCount:String,videoStartTime:String,videoContinuedTime:String
    ) {
        try {
            // Builds the JSON payload inside an IO coroutine and sends it as the single "param"
            // entry of the shared parameter map. The try block only covers launching the
            // coroutine.
            launchHttpOnIO(CoroutineScope(Dispatchers.IO), {
                val jsonObject = JSONObject();
                jsonObject.put("vid", vid);
                jsonObject.put("userId", userId);
                jsonObject.put("videoTimeCount", videoTimeCount);
                jsonObject.put("videoPlayCount", videoPlayCount);
                jsonObject.put("videoStartTime", videoStartTime);
                jsonObject.put("videoContinuedTime", videoContinuedTime);
                val params = BaseParamKt.paramsMap
                params.put("param", jsonObject.toString())
                ApRepository.playOver(params)
            })
        } catch (ex: Exception) {
            //播放器异常捕获
            LogUtils.printThrowable(ex)
        }
    }


    /**
     * 重置监听器
     */
    private fun resetListener() {
        // Only the fields are cleared. openMediaPlayer builds fresh objects and registers them
        // again.
        mOnPreparedListener = null
        mOnErrorListener = null
        mOnLoadingListener = null
        mOnCompletionListener = null
        mOnBufferingUpdateListener = null
        mOnChangeQualityListener = null
        mOnSeekCompleteListener = null
        mOnFirstFrameStartListener = null
        mGestureListener = null
        onTitleBackClickListener = null
    }

    /**
     * 恢复播放器
     */
    private fun resumePlayerState() {
        // Resumes only a paused player, so resumePlayer does not restart a stopped or errored
        // session.
        if (mPlayerState == IPlayer.paused) restart(mPlayerState)
    }

    /**
     * 记录播放位置保存
     */
    private fun savePlayPosition(url: String,duration:Long) {
        // The value is stored under the given key as a long. Completion stores 0 here to clear the
        // resume point.
        MMKVHelper.putLong(url, duration)
    }

    /**
     * 保存播放器状态
     */
    private fun savePlayerState() {
        if (mAliyunVodPlayer == null) {
            return
        }
        // Saving the state amounts to pausing. The position is kept in mCurrentPosition, and
        // mPlayerState becomes paused through the callback.
        pausePlayer()
    }

    /**
     * 显示错误view
     */
    private fun showErrorTipView(errorCode: Int, errorEvent: Int, errorMsg: String) {
        // The player is paused and then stopped. The UI returns to idle, which also hides the
        // gesture layer, before the error tip is shown.
        pausePlayer()
        stopPlayer()
        updateViewState(PlayState.Idle) //播放状态置为初始状态
        if (mTipsView != null) {
            mGestureView!!.hide(HideType.End)
            mControlView!!.hide(HideType.End)
            mTipsView!!.showErrorTipView(errorCode, errorEvent, errorMsg)
            if (mControlView != null) {
                mControlView!!.setCoverViewState(false)
            }
            mGestureDialogManager!!.dismissAllDialog()
        }
    }

    /**
     * 开始更新播放进度
     */
    private fun startProgressUpdateTimer() {
        if (mProgressUpdateTimer != null) {
            // Removing message 0 before posting keeps at most one tick pending, however often this
            // is called.
            mProgressUpdateTimer.removeMessages(0)
            // The 1000 ms delay sets the refresh rate of the seek bar.
            mProgressUpdateTimer.sendEmptyMessageDelayed(0, 1000)
        }
    }

    /**
     * 停止视频播放
     */
    private fun stopPlayer() {
        if (mAliyunVodPlayer != null) {
            mAliyunVodPlayer!!.stop()
        }
    }

    /**
     * 停止播放进度更新
     */
    private fun stopProgressUpdateTimer() {
        if (mProgressUpdateTimer != null) {
            mProgressUpdateTimer.removeMessages(0)
        }
    }

    /**
     * 切换播放状态
     */
    private fun switchPlayerState() {
        if (mAliyunVodPlayer != null) {
            // A started player is paused. Every other state goes through restart, which resumes a
            // paused player and rebuilds and reloads a player in any other state.
            if (mPlayerState == IPlayer.started) {
                pausePlayer()
            } else {
                restart(mPlayerState)
            }
        }
    }

    /**
     * 调整控制界面显示
     */
    private fun updateViewState(playState: PlayState) {
        if (mControlView != null) {
            mControlView!!.setPlayState(playState)
        }
        if (mGestureView != null) {
            // The idle state hides the gesture layer, so no seek or volume gestures act on an
            // unloaded player. Every other state shows it.
            if (playState == PlayState.Idle) {
                mGestureView!!.hide(HideType.Normal)
            } else {
                mGestureView!!.show()
            }
        }
    }

    /**
     * 添加textureView
     */
    fun addTextureView() {
        val layoutParams =
                FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, Gravity.CENTER)
        if (mContainerView != null) {
            // Index 0 keeps the surface under all overlays when a caller adds it again.
            mContainerView!!.addView(mTextureView, 0, layoutParams)
        }
    }

    /**
     * 改变屏幕模式
     */
    @SuppressLint("SourceLockedOrientationActivity")
    fun changeScreenMode(targetMode: GGScreenMode) {
        if (targetMode != mCurrentScreenMode) {
            mCurrentScreenMode = targetMode
        }
        // Falls back to the constructing context when setActivity was never called.
        if (mActivity == null) {
            if (mContext is Activity) {
                mActivity = (mContext as Activity)
            }
        }
        if (targetMode == GGScreenMode.Full) {
            ActivityUtils.setFullScreen(mActivity)
            // Applies the orientation recorded by the orientation listener. If none was recorded,
            // the value is 0.
            ActivityUtils.getActivity(mActivity).requestedOrientation =
                    mActivityOrientation
            val contentView =
                    ActivityUtils.getActivity(mActivity).findViewById<ViewGroup>(android.R.id.content)
            removeView(mContainerView)
            val params = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            // The container must be detached from its current parent before it is added elsewhere.
            // Android throws IllegalStateException when a child that already has a parent is
            // added.
            if (mContainerView!!.parent != null) {
                (mContainerView!!.parent as ViewGroup).removeView(mContainerView)
            }
            contentView.addView(mContainerView, params)
        } else if (targetMode == GGScreenMode.Normal) {
            ActivityUtils.setNormalScreen(mActivity)
            // Normal mode forces portrait before the container moves back into this view.
            ActivityUtils.getActivity(mActivity).requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            val contentView =
                    ActivityUtils.getActivity(mActivity)
                            .findViewById<ViewGroup>(android.R.id.content)
            contentView.removeView(mContainerView)
            val params = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            if (mContainerView!!.parent != null) {
                (mContainerView!!.parent as ViewGroup).removeView(mContainerView)
            }
            addView(mContainerView, params)
        }
        if (mControlView != null) {
            // Passes whether the host is VideoPlayActivity, so the control bar can lay itself out
            // for that screen.
            mControlView!!.setScreenModeState(
                    mCurrentScreenMode,
                    mActivity is VideoPlayActivity
            )
        }
        if (mGestureView != null) {
            mGestureView!!.setScreenModeStatus(mCurrentScreenMode)
        }
    }

    val currentScreenMode: GGScreenMode
        get() {
            return mCurrentScreenMode
        }

    /**
     * 退出全屏
     */
    @SuppressLint("SourceLockedOrientationActivity")
    fun exitFullScreen() {
        if (mCurrentScreenMode == GGScreenMode.Full) {
            // Does the same as the Normal branch of changeScreenMode but acts on mContext, and
            // changes the mode only after the container has moved.
            ActivityUtils.setNormalScreen(mContext)
            ActivityUtils.getActivity(mContext).requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            val contentView =
                    ActivityUtils.getActivity(mContext).findViewById<ViewGroup>(android.R.id.content)
            contentView.removeView(mContainerView)
            val params = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            if (mContainerView!!.parent != null) {
                (mContainerView!!.parent as ViewGroup).removeView(mContainerView)
            }
            addView(mContainerView, params)
            mCurrentScreenMode = GGScreenMode.Normal
            if (mControlView != null) {
                mControlView!!.setScreenModeState(
                    mCurrentScreenMode,
                    mActivity is VideoPlayActivity
                )
            }
            if (mGestureView != null) {
                mGestureView!!.setScreenModeStatus(mCurrentScreenMode)
            }
        }
    }

    /**
     * 获取seekTo的目标位置
     *
     * @param duration        时长
     * @param currentPosition 当前时间
     * @param delta           要seek的偏移
     * @return 具体的seek位置
     */
    fun getTargetPosition(duration: Long, currentPosition: Long, delta: Long): Int {
        // Shrinks the drag delta as videos get longer, so a full-width swipe gives finer control
        // on long content. Duration in ms is reduced to whole hours and to the minutes left over.
        val target: Long
        val current = duration / 1000
        val totalMinutes = current / 60
        val hours = (totalMinutes / 60).toInt()//小时
        val minutes = (totalMinutes % 60).toInt()//分钟
        // A 20-minute video (1200000 ms) has 0 hours and 20 minutes, so the delta is divided by 3
        // and 90000 becomes 30000. A video of one hour or more divides by 10.
        target = if (hours >= 1) {
            delta / 10
        } else if (minutes > 30) {
            delta / 5
        } else if (minutes > 10) {
            delta / 3
        } else if (minutes > 3) {
            delta / 2
        } else {
            delta
        }

        // Clamps the result to the range from 0 to the duration. At position 10000 with a target
        // of -30000, the result is 0.
        return if (currentPosition + target < 0) {
            0
        } else if (currentPosition + target > duration) {
            duration.toInt()
        } else {
            (currentPosition + target).toInt()
        }
    }

    val screenMode: GGScreenMode?
        //当前屏幕状态
        get() {
            return mCurrentScreenMode
        }

    //是否全屏
    val isFullScreen: Boolean
        get() {
            // Also false once the player has been released, even if the mode field still reads
            // Full.
            return (mAliyunVodPlayer != null && currentScreenMode == GGScreenMode.Full)
        }

    //播放状态，是否在播放中
    val isPlaying: Boolean
        get() {
            return mPlayerState == IPlayer.started
        }

    //是否在暂停状态
    val isPaused: Boolean
        get() {
            return mPlayerState == IPlayer.paused
        }

    val data: VideoInfoEntry?
        get() {
            return mVideoBean
        }

    //页面onStart
    @Synchronized
    fun onStart() {
        // After the first run this is skipped until releasePlayer or resetPlayer marks the player
        // released again. Synchronized keeps two callers from both passing the check.
        if (isPlayerReleased){
            isPlayerReleased = false
            if (mNetWatchdog != null) {
                mNetWatchdog!!.start()
            }
            if (mOrientationWatchDog != null) {
                mOrientationWatchDog!!.start()
            }

            // On mobile data, unless the user has already accepted it, the size tip is shown
            // instead of loading. Its continue button then starts playback.
            if (NetWatchdog.isMobileNetwork(mContext) && !FinanceApp.instance.isTipUser4G) {
                if (mTipsView != null && mVideoBean != null) {
                    mGestureDialogManager!!.dismissAllDialog()
                    mTipsView!!.showNetChangeTipView(mVideoBean!!.videoSize)
                }
            } else {
                // On Wi-Fi, or after consent, the credential fetch and prepare start right away.
                startPlayer()
            }
        }
    }

    //页面onStop
    fun onStop() {
        if (mNetWatchdog != null) {
            mNetWatchdog!!.stop()
        }
        if (mOrientationWatchDog != null) {
            mOrientationWatchDog!!.stop()
        }
        // onStop does not mark the player released, so the next onStart does nothing. Playback
        // comes back through resumePlayer.
        savePlayerState()
    }

    //暂停播放器
    fun pausePlayer() {
        if (mAliyunVodPlayer != null) {
            // Only a started player is paused, which also stops the ticks and shows the paused
            // icon.
            if (mPlayerState == IPlayer.started || isPlaying) {
                mAliyunVodPlayer!!.pause()
                updateViewState(PlayState.Paused)
                stopProgressUpdateTimer()
            }
        }
    }

    //重建播放器
    fun reCreatePlayer() {
        // Keeps the same AliPlayer instance. It resets the instance and then rebuilds and
        // registers all listeners again, so callers must set a source again before preparing.
        if (mAliyunVodPlayer != null) mAliyunVodPlayer!!.reset()
        resetListener()
        openMediaPlayer()
    }

    //重玩视频
    fun rePlay() {
        isCompleted = false
        inSeek = false
        if (mTipsView != null) {
            mTipsView!!.hideAll()
        }
        if (mControlView != null) {
            mControlView!!.hide(HideType.Normal)
            mControlView!!.reset()
            // The back button is enabled only in full screen.
            if (mCurrentScreenMode == GGScreenMode.Full) {
                mControlView!!.setBackBtnEnable(true)
            } else {
                mControlView!!.setBackBtnEnable(false)
            }
        }
        if (mGestureView != null) {
            mGestureView!!.reset()
        }
        if (mAliyunVodPlayer != null) {
            if (mTipsView != null) {
                mTipsView!!.showNetLoadingTipView()
                mGestureDialogManager!!.dismissAllDialog()
            }
            // Prepares the source that was set earlier. The prepared callback then resumes from
            // any saved position.
            mAliyunVodPlayer!!.prepare()

        }
    }

    //重试
    fun reTry() {
        isCompleted = false
        inSeek = false
        // The bar's position is read before reset clears it, then restored and used as the seek
        // target before prepare.
        val position = mControlView!!.videoPosition
        if (mTipsView != null) {
            mTipsView!!.hideAll()
        }
        if (mControlView != null) {
            mControlView!!.reset()
            mControlView!!.setVideoPosition(position)
        }
        if (mGestureView != null) {
            mGestureView!!.reset()
        }
        if (mAliyunVodPlayer != null) {
            if (mTipsView != null) {
                mTipsView!!.showNetLoadingTipView()
                mGestureDialogManager!!.dismissAllDialog()
            }
            mAliyunVodPlayer!!.seekTo(position)
            mAliyunVodPlayer!!.prepare()
        }
    }

    //释放播放器
    fun releasePlayer() {
        // 记录播放位置
        if (mAliyunMediaInfo != null && mAliyunVodPlayer != null) {
            // The resume point is saved before the player is released, while the media info still
            // supplies the key.
            savePlayPosition(mAliyunMediaInfo!!.videoId, mCurrentPosition)
        }
        // The report runs while the player still exists, because it reads the duration from the
        // player.
        doReport()

        mIsPlayerPrepared = false
        isLoadAuthSucc = false
        // Full screen is left before the overlays are nulled, because exitFullScreen moves the
        // container and updates the control view.
        if (isFullScreen) {
            exitFullScreen()
        }
        stopPlayer()
        resetListener()
        if (mAliyunVodPlayer != null) {
          mAliyunVodPlayer!!.release()
          mAliyunVodPlayer = null
        }
        if (mTextureView != null) {
            mContainerView!!.removeView(mTextureView)
            mTextureView = null
        }
        if (mSurface != null) {
            mSurface!!.release()
            mSurface = null
        }
        stopProgressUpdateTimer()
        if (mGestureView != null) {
            mGestureView!!.release()
            mGestureView = null
        }

        mGestureDialogManager = null

        if (mControlView != null) {
            mControlView!!.hide(HideType.End)
            if (mControlView != null) {
                mControlView!!.reset()
            }
            mControlView = null
        }
        if (mNetWatchdog != null) {
            mNetWatchdog!!.stop()
            mNetWatchdog = null
        }
        if (mTipsView != null) {
            mTipsView!!.hideAll()
            mTipsView = null
        }
        if (mOrientationWatchDog != null) {
            mOrientationWatchDog!!.release()
            mOrientationWatchDog = null
        }
        if (mActivity != null) {
            mActivity = null
        }
        // Marking the view released makes a later onStart run its setup again. With the player now
        // null, startPlayer only logs.
        isPlayerReleased = true
    }

    //播放器状态重置
    fun resetPlayer() {
        isLoadAuthSucc = false
        isCompleted = false
        inSeek = false
        // Marks the view released so that the next onStart restarts the watchdogs and loads again,
        // while the player object is kept.
        isPlayerReleased = true
        mIsPlayerPrepared = false
        if (mTipsView != null) {
            mTipsView!!.hideAll()
        }
        if (mControlView != null) {
            mControlView!!.reset()
        }
        if (mGestureView != null) {
            mGestureView!!.reset()
        }
        if (mNetWatchdog != null) {
            mNetWatchdog!!.stop()
        }
        if (mOrientationWatchDog != null) {
            mOrientationWatchDog!!.stop()
        }

        if (mAliyunMediaInfo != null && mAliyunVodPlayer != null) {
            // The position is saved and the player stopped before doReport, which reads the
            // player's duration.
            savePlayPosition(mAliyunMediaInfo!!.videoId, mCurrentPosition)
        }

        onTitleBackClickListener = null
        stopPlayer()
        doReport()
    }

    //重启
    fun restart(playerState: Int) {
        // Only a paused player resumes in place. Any other state goes through reCreatePlayer and
        // then loads the source again through startPlayer.
        if (playerState == IPlayer.paused) {
            mAliyunVodPlayer!!.start()
            startProgressUpdateTimer()
            updateViewState(PlayState.Playing)
        } else {
            // After the reset no source is left, so startPlayer must fetch a new credential and
            // set a source.
            reCreatePlayer()
            startPlayer()
        }
    }

    //继续播放器
    fun resumePlayer() {
        if (mNetWatchdog != null) {
            mNetWatchdog!!.start()
        }
        if (mOrientationWatchDog != null) {
            mOrientationWatchDog!!.start()
        }
        if (mControlView != null) {
            mControlView!!.show()
        }
        // Playback resumes only if it was paused. The watchdogs restart either way.
        resumePlayerState()
    }

    //seek播放
    fun seekTo(position: Int) {
        if (mAliyunVodPlayer == null) return
        // Holds the bar still until the seek-complete callback clears the flag.
        inSeek = true
        mAliyunVodPlayer!!.seekTo(position.toLong())
    }

    fun setActivity(activity: Activity) {
        // Takes priority over the context-derived activity in changeScreenMode.
        this.mActivity = activity
    }

    //设置播放源
    fun setData(videoBean: VideoInfoEntry?) {
        mVideoBean = videoBean
        if (mControlView != null) {
            // Only stores the video and fills the controls. Loading waits for onStart or
            // startPlayer.
            mControlView!!.loadVideoDate(mVideoBean)
        }
    }

    //设置onTitle返回监听
    fun setOnPlayerReleaseListener(onTitleBackClickListener: OnTitleBackClickListener?) {
        // Despite its name, this method sets the back-button callback that the control bar uses in
        // Normal mode.
        this.onTitleBackClickListener = onTitleBackClickListener
    }

    //设置屏幕亮度
    fun setScreenBrightness(screenBrightness: Int) {
        this.mScreenBrightness = screenBrightness
    }

    //设置头部view是否显示
    fun setTitleViewVisibile(show: Boolean) {
        if (mControlView != null) {
            mControlView!!.setTitleVisibility(show)
            // The back button is disabled while the title is visible.
            mControlView!!.setBackBtnEnable(!show)
        }
    }

    //开始播放
    fun startPlayer() {
        if (mAliyunVodPlayer == null) {
            LogUtils.logInfo("mAliyunVodPlayer为空==================")
        } else {
            if (mTipsView != null) {
                // The loading tip stays up until loading begins or the first frame arrives.
                mTipsView!!.showNetLoadingTipView()
            }
            if (mGestureDialogManager != null) {
                mGestureDialogManager!!.dismissAllDialog()
            }
            if (mVideoBean != null) {
                // Does nothing when no video was set through setData. The request sends the vid
                // from the shared parameter map.
                launchHttpOnMain(CoroutineScope(Dispatchers.IO), {
                    val params = BaseParamKt.paramsMap
                    params.put("vid", mVideoBean!!.vid)
                    val videoAuth = ApRepository.getVideoCertificate(params)
                    // A null result and an ApiException both end in doLoadError and its retry
                    // path.
                    if (videoAuth != null) {
                        isLoadAuthSucc = true;
                        if (videoAuth.auth.isNotNullOrEmpty()) {
                            doWritePlayCount(mVideoBean?.vid.toString());
                            val vidAuth = VidAuth()
                            // The credential's video id and auth token form the VidAuth source.
                            // prepare then hands control to the prepared callback.
                            vidAuth.vid = videoAuth.aliyunVideoId
                            vidAuth.playAuth = videoAuth.auth
                            mAliyunVodPlayer?.setDataSource(vidAuth)
                            mAliyunVodPlayer?.prepare()
                        }
                    } else {
                        doLoadError()
                    }
                }, { e: ApiException ->
                    doLoadError()
                })
            }
        }
    }

    fun doWritePlayCount(vid: String) {

    }


    /**
     * Implemented by the host to handle back presses made in Normal mode.
     */
    interface OnTitleBackClickListener {
        fun titleBackClick()
    }

    /**
     * Stores the landscape orientation value before it calls changedToLandScape, so that the
     * full-screen switch applies it.
     */
    private inner class InnerOrientationListener constructor(playerView: GGPlayerView) : OrientationWatchdog.OrientationListener {
        private val playerViewWeakReference: WeakReference<GGPlayerView?> = WeakReference<GGPlayerView?>(playerView)

        override fun changedToLandScape(fromPort: Int) {
            val view = playerViewWeakReference.get()
            if (view != null) {
                mActivityOrientation = fromPort
                view!!.changedToLandScape(fromPort)
            }
        }

        override fun changedToPortrait(fromLand: Int) {
            val view = playerViewWeakReference.get()
            if (view != null) {
                view!!.changedToPortrait(fromLand)
            }
        }

    }

    /**
     * Runs on the main looper, so each tick may touch views. It holds the view only weakly and
     * drops ticks once the view has been collected.
     */
    private class ProgressUpdateTimer constructor(GGPlayerView: GGPlayerView) : Handler(Looper.getMainLooper()) {

        private val viewWeakReference: WeakReference<GGPlayerView?> = WeakReference<GGPlayerView?>(GGPlayerView)

        override fun handleMessage(msg: Message) {
            val guagUaPlayerView = viewWeakReference.get()
            if (guagUaPlayerView != null) {
                guagUaPlayerView!!.handleProgressUpdateMessage(msg)
            }
            super.handleMessage(msg)
        }
    }

    /**
     * Forwards the four network events to the view while it is still reachable through the weak
     * reference.
     */
    private class MyNetChangeListener constructor(GGPlayerView: GGPlayerView) : NetWatchdog.NetChangeListener {
        private val viewWeakReference: WeakReference<GGPlayerView?> = WeakReference<GGPlayerView?>(GGPlayerView)

        override fun onWifiTo4G() {
            val view = viewWeakReference.get()
            if (view != null) {
                view!!.onWifiTo4G()
            }
        }

        override fun onNetDisconnected() {
            val view = viewWeakReference.get()
            if (view != null) {
                view!!.onNetDisconnected()
            }
        }

        override fun onNetConnected() {
            val view = viewWeakReference.get()
            if (view != null) {
                view!!.onNetConnected()
            }
        }

        override fun on4GToWifi() {
            val view = viewWeakReference.get()
            if (view != null) {
                view!!.on4GToWifi()
            }
        }

    }

    private fun onNetConnected() {

    }


    companion object {
        /**
         * doLoadError shows this code and onRetryPlay checks it, which routes a retry to a new
         * credential fetch.
         */
        const val LOAD_AUTH_ERROR = 1000
        const val LOAD_AUTH_ERROR_MSG = "读取视频认证信息出错"
    }

}
