/*
 * Streams one audio entry at a time with IjkMediaPlayer inside an Android service driven by
 * broadcast commands. For a command that starts playback, getPlayUrl asks ApRepository for a
 * stream URL, startPlay builds a fresh player and prepares it, and the player callbacks move an
 * integer state that setCurrentState pushes to FloatActionController and to any bound
 * AudioPlayerListener. A 300 ms timer, started once the player is prepared, reports position,
 * duration and buffer through the same two outlets. AudioPlayProgressSaver holds per-entry
 * positions: pause, switch, error and release commands write them, and onPrepared reads them back
 * to resume. initService must run before anything else, because it creates the player, the audio
 * manager, the Wi-Fi lock, both receivers and the handler the timer posts to.
 */
package com.eldanex.finance.component.audio.player

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiManager
import android.os.Binder
import android.os.IBinder
import android.os.PowerManager

import com.eldanex.finance.app.BaseParamKt
import com.eldanex.finance.component.audio.entry.AudioInfoEntry
import com.eldanex.finance.component.audio.player.floatview.AudioPlayerListener
import com.eldanex.finance.component.audio.player.floatview.FloatActionController
import com.eldanex.finance.http.repository.ApRepository
import com.eldanex.module_common.http.launchHttpOnMain
import com.eldanex.module_common.toast.ToastUtil
import com.eldanex.module_common.utils.extension.isNotNullOrEmpty

import com.eldanex.lib_base.log.LogUtils

import java.util.Timer
import java.util.TimerTask

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class AudioPlayService : Service() {
    /**
     * Player state code: 0 is idle after stop or release, 1 fetching the URL or preparing, 2
     * prepared, 3 playing, 4 paused, 5 buffering while playing, 6 buffering while paused, 7
     * completed, -1 error, and 11 is set when the URL request fails with error code 1032.
     */
    private var mCurrentState = 0
    private lateinit var mContext: Context
    /**
     * Entry being played; it is replaced by the entry carried in each play, switch, seek or init
     * broadcast, and it may become null when the bundle lacks one.
     */
    private var mAudioInfo: AudioInfoEntry? = null
    private var isInitService = false
    /**
     * Last buffering percentage reported by the player; updateProgress reads it through
     * bufferPercentage.
     */
    private var mBufferPercentage = 0
    /**
     * Pending URL request; releasePost cancels it before a new request starts, so a late reply for
     * an older entry cannot start playback.
     */
    private var getPlayUrlJob: Job? = null
    private var mMediaPlayer: IjkMediaPlayer? = null

    /**
     * Receives the control broadcasts; onDestroy unregisters it through its own method.
     */
    private var mAudioBroadcastReceiver: AudioBroadcastReceiver? = null
    private var mNetStateReceiver: BroadcastReceiver? = null
    /**
     * Callback of the bound UI; onUnbind clears it, and several messages show a toast only when it
     * is null.
     */
    private var mAudioPlayerListener: AudioPlayerListener? = null
    /**
     * Created without reference counting, so one release frees it no matter how many times
     * startPlay acquired it.
     */
    private var mWifiLock: WifiManager.WifiLock? = null
    private var mAudioManager: AudioManager? = null

    companion object {
        /**
         * startService can throw, for example when the app is not allowed to start a background
         * service; the failure is only logged and the service is then not started.
         */
        fun startService(context: Context) {
            try {
                context.startService(Intent(context, AudioPlayService::class.java))
            } catch (e: Exception) {
                LogUtils.printThrowable(e)
            }
        }

        fun stopService(context: Context) {
            context.stopService(Intent(context, AudioPlayService::class.java))
        }
    }

    /* 监听声音变化 如音量变小、静音等 */
    private val mOfChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT ||
            focusChange == AudioManager.AUDIOFOCUS_LOSS
        ) {
            // Ducking and focus gain are not handled: only full or transient loss pauses, mapping
            // playing (3) to paused (4) and buffering (5) to paused buffering (6).
            if (mMediaPlayer == null) {
                return@OnAudioFocusChangeListener
            }
            val currentState = mCurrentState
            if (currentState == 3) {
                // 播放中 -> 暂停
                mMediaPlayer?.pause()
                setCurrentState(4)
            } else if (currentState == 5) {
                // 播放缓冲中 -> 暂停缓冲
                mMediaPlayer?.pause()
                setCurrentState(6)
            }
        }
    }

    /**
     * Answers true to every native invoke request from the player.
     */
    var onNativeInvokeListener: IjkMediaPlayer.OnNativeInvokeListener =
        IjkMediaPlayer.OnNativeInvokeListener { _, _ ->
            true
        }

    var onSeekCompleteListener: IMediaPlayer.OnSeekCompleteListener =
        IMediaPlayer.OnSeekCompleteListener { iMediaPlayer: IMediaPlayer? -> }

    /**
     * Stores the percentage only; updateProgress picks it up on its next 300 ms tick.
     */
    var onBufferingUpdateListener: IMediaPlayer.OnBufferingUpdateListener =
        IMediaPlayer.OnBufferingUpdateListener { mp: IMediaPlayer?, percent: Int ->
            mBufferPercentage = percent
        }

    var onCompletionListener: IMediaPlayer.OnCompletionListener =
        IMediaPlayer.OnCompletionListener { iMediaPlayer: IMediaPlayer? ->
            if (-1 == mCurrentState) return@OnCompletionListener
            setCurrentState(7)

            mAudioInfo?.let {
                // A finished entry gets position 0 stored, so playing it again starts from the
                // beginning rather than at the end.
                AudioPlayProgressSaver.saveAudioPosition(it.id, 0)
            }
            // AudioPlayerManager decides whether a next entry exists; without one the player is
            // torn down and the progress timer stops, so observers keep the last reported
            // progress.
            if (AudioPlayerManager.canNext()) {
                AudioPlayerManager.playNext(false)
            } else {
                stopPlayer()
                cancelUpdateProgressTimer()
            }
        }

    /**
     * Receives the progress work from the Timer thread; it is created in initService, so the timer
     * must not run before that.
     */
    private var mUIHandler: WeakRefHandler<AudioPlayService>? = null
    private var mUpdateProgressTimer: Timer? = null
    private var mUpdateProgressTimerTask: TimerTask? = null

    /**
     * Both objects are dropped after cancelling, because a cancelled Timer or TimerTask cannot be
     * scheduled again and startUpdateProgressTimer must build new ones.
     */
    protected fun cancelUpdateProgressTimer() {
        if (mUpdateProgressTimer != null) {
            mUpdateProgressTimer!!.cancel()
            mUpdateProgressTimer = null
        }
        if (mUpdateProgressTimerTask != null) {
            mUpdateProgressTimerTask!!.cancel()
            mUpdateProgressTimerTask = null
        }
    }

    /**
     * Runs once prepareAsync from startPlay has finished: reports state 2, starts progress
     * updates, and resumes at any saved position.
     */
    var onPreparedListener: IMediaPlayer.OnPreparedListener = IMediaPlayer.OnPreparedListener { iMediaPlayer: IMediaPlayer? ->
        setCurrentState(2)

        startUpdateProgressTimer()
        mAudioInfo?.let {
            AudioPlayProgressSaver.savePlayedAudio(it.id)
            // Positions come from AudioPlayProgressSaver, written on pause, switch, seek, error
            // and release; a value of 0 or less means start from the beginning.
            val audioPlayPosition = AudioPlayProgressSaver.getAudioPlayPosition(it.id)
            mMediaPlayer?.start()
            // Playback is started before the seek, so resuming at 90000 ms begins at 0 and jumps
            // to 90000 right after.
            if (audioPlayPosition > 0) {
                mMediaPlayer?.seekTo(audioPlayPosition)
            }
        } ?: run {
            mMediaPlayer?.start()
        }
    }

    private var onErrorListener: IMediaPlayer.OnErrorListener =
        IMediaPlayer.OnErrorListener { mp, what, extra ->
            handleError(what, extra)
            // State -1 is set after handleError, because stopPlayer inside it writes 0 without
            // notifying anyone; observers then see only the error state.
            setCurrentState(-1)
            mAudioInfo?.let {
                mMediaPlayer?.let { player ->
                    AudioPlayProgressSaver.saveAudioPosition(it.id, player.currentPosition)
                }
            }
            // Returning false reports the error as not handled to the player.
            false
        }


    private var onInfoListener = IMediaPlayer.OnInfoListener { mp, what, extra ->
        LogUtils.logError("onInfo ——> what：$what")
        when (what) {
            // Buffering that begins while paused (4 or 6) becomes 6, any other buffering becomes
            // 5, so BUFFERING_END can restore the matching state.
            IMediaPlayer.MEDIA_INFO_BUFFERING_START -> if (mCurrentState == 4 || mCurrentState == 6) {
                setCurrentState(6)
            } else {
                setCurrentState(5)
            }
            // Ends buffering by going back to 3 from 5 or to 4 from 6; other states are left as
            // they are.
            IMediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                if (mCurrentState == 5) {
                    setCurrentState(3)
                }
                if (mCurrentState == 6) {
                    setCurrentState(4)
                }
            }
            // Audio output has begun, so playback is reported as running even if no buffering
            // event came before.
            IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START -> setCurrentState(3)

            else -> LogUtils.logError("onInfo ——> what：$what")
        }
        // Returning true reports every info event as handled, including the codes that only get
        // logged.
        true
    }


    /**
     * Only fetches the URL; starting playback happens in startPlay from the success callback, and
     * the player is not touched here.
     */
    private fun getPlayUrl(audioId: Long) {
        // Cancels an unfinished earlier request before reporting state 1 for the new one.
        releasePost()
        setCurrentState(1)
        getPlayUrlJob = launchHttpOnMain(CoroutineScope(Dispatchers.IO), {
            // Adds the entry id to the request map taken from BaseParamKt before passing it to
            // ApRepository.
            val reqParam = BaseParamKt.paramsMap.apply {
                this["id"] = audioId
            }
            val entry = ApRepository.getAudioPlayUrl(reqParam)
            // A null reply or an empty URL is reported as error state -1 without touching the
            // current player.
            if (entry != null && entry.playUrl.isNotNullOrEmpty()) {
                getPlayUrlJob = null
                startPlay(entry.playUrl)
            } else {
                setCurrentState(-1)
            }
        }, { ex ->
            if (ex.code == 1032) {
                // For error code 1032, progress is reset to zeros on both outlets, the player is
                // stopped, and the entry is still published as the playing one so the UI can show
                // it.
                setCurrentState(11)
                //更新播放进度
                if (mAudioPlayerListener != null) {
                    mAudioPlayerListener!!.updatePlayerProgress(0, 0, 0, 0)
                }
                FloatActionController.updatePlayerProgress(0, 0, 0, 0)
                FloatActionController.playerStateChange(mCurrentState)
                // stopPlayer writes state 0 silently, so observers keep state 11.
                stopPlayer()
                AudioPlayerManager.playAudioEntry = mAudioInfo
                FloatActionController.playingAudioChanged(mAudioInfo)
                mAudioPlayerListener?.playingAudioChanged(mAudioInfo)
                // The toast shows only when no UI is bound; a bound listener is expected to show
                // the state itself.
                if (mAudioPlayerListener == null) ToastUtil.showToast("订阅该专辑可学习全部课程")
            } else {
                setCurrentState(-1)
                if (mAudioPlayerListener == null) ToastUtil.showToast("获取播放地址异常,请重试!")
            }
        })
    }

    /**
     * what and extra are not used; the method saves the current position, then tears down the
     * player and stops progress updates, leaving mMediaPlayer null.
     */
    private fun handleError(what: Int, extra: Int) {
        mAudioInfo?.let { info ->
            mMediaPlayer?.let { player ->
                AudioPlayProgressSaver.saveAudioPosition(info.id, player.currentPosition)
            }
        }
        stopPlayer()
        cancelUpdateProgressTimer()
    }


    /**配置播放资源 */
    private fun initOptions(ijkMediaPlayer: IjkMediaPlayer) {
        // 准确seek
        ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1)

        //fflags
        ijkMediaPlayer.setOption(
            IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags",
            "fastseek"
        )

        //重连模式
        ijkMediaPlayer.setOption(4, "reconnect", 5)
    }

    /**初始化播放器 */
    private fun initPlayer() {
        // Any existing player is stopped and released first, so only one native player exists; the
        // new one gets accurate seek, fast-seek format flags and a reconnect option.
        mMediaPlayer?.let {
            stopPlayer()
        }
        mMediaPlayer = IjkMediaPlayer()
        mMediaPlayer?.let { initOptions(it) }
    }


    /**
     * The service sets itself up as soon as it is created, before any bind or start request
     * reaches it.
     */
    override fun onCreate() {
        super.onCreate()
        initService()
    }

    /**
     * Each bind returns a new MyBinder; initialisation is repeated only if onDestroy has cleared
     * isInitService.
     */
    override fun onBind(intent: Intent?): IBinder {
        if (!isInitService) {
            initService()
        }
        return MyBinder()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (!isInitService) {
            initService()
        }
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Drops the UI callback so the service does not keep calling a client that has unbound.
     */
    override fun onUnbind(intent: Intent?): Boolean {
        setAudioPlayerListener(null)
        return super.onUnbind(intent)
    }

    override fun onDestroy() {
        // Audio focus is given up and the player released before the receivers are unregistered;
        // an exception while unregistering is only logged, so super.onDestroy still runs.
        mAudioManager?.abandonAudioFocus(mOfChangeListener)
        releasePlayer()
        cancelUpdateProgressTimer()
        try {
            if (null != mAudioBroadcastReceiver) {
                mAudioBroadcastReceiver!!.unregisterReceiver(mContext)
                mAudioBroadcastReceiver = null
            }
            if (mNetStateReceiver != null) {
                mContext.unregisterReceiver(mNetStateReceiver)
                mNetStateReceiver = null
            }
            mAudioPlayerListener = null
        } catch (e: Exception) {
            LogUtils.printThrowable(e)
        }
        // Cleared so that a later bind or start on this instance initialises everything again.
        isInitService = false
        super.onDestroy()
    }

    /**
     * Runs every 300 ms on mUIHandler and pushes position, duration, buffer and percent to the
     * listener and to FloatActionController.
     */
    private fun updateProgress() {
        mMediaPlayer?.let {
            var posValue = it.currentPosition
            val durationValue = it.duration
            var bufferValue: Int = bufferPercentage
            // Positions within a second of the end snap to the end: at 59500 of 60000 ms the gap
            // is 500, so 60000 and 100 percent are reported.
            if ((durationValue - posValue) < 1000) {
                posValue = durationValue
            }
            // Example: 30000 of 120000 ms gives 25.0, reported as 25 after toInt.
            val percent: Float = (posValue * 100F / durationValue)
            // A buffer of 95 percent or more is shown as full, so the bar can reach 100.
            if (bufferValue >= 95) {
                bufferValue = 100
            }
            //更新播放进度
            if (mAudioPlayerListener != null) {
                mAudioPlayerListener!!.updatePlayerProgress(
                    posValue, durationValue, bufferValue,
                    percent.toInt()
                )
            }
            // The floating controller gets progress and the current state on every tick, whether
            // or not a listener is bound.
            FloatActionController.updatePlayerProgress(
                posValue, durationValue, bufferValue,
                percent.toInt()
            )
            FloatActionController.playerStateChange(mCurrentState)
        }
    }

    /**
     * Lets a client in the same process get the service instance directly after binding.
     */
    inner class MyBinder : Binder() {
        val service: AudioPlayService
            get() = this@AudioPlayService
    }


    /**
     * Sets up, in this order, the context, the player, the audio manager, the Wi-Fi lock, both
     * receivers and the progress handler, then marks the service as ready.
     */
    private fun initService() {
        mContext = applicationContext
        initPlayer()
        mAudioManager = mContext.getSystemService(AUDIO_SERVICE) as AudioManager
        val mWifiManager =
            mContext.applicationContext.getSystemService(WIFI_SERVICE) as WifiManager
        mWifiLock = mWifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "finance_lock")
        // Without reference counting, one release in releasePlayer frees the lock even after
        // several acquires in startPlay.
        mWifiLock?.setReferenceCounted(false)
        registerAudioBroadcastReceiver()
        registerNetWorkStateChangedReceiver(mContext)
        // The handler's message callback does nothing and returns true; only posted Runnables do
        // work.
        mUIHandler = WeakRefHandler(
            this
        ) { msg ->
            true
        }
        isInitService = true
    }

    /**注册广播 */
    private fun registerAudioBroadcastReceiver() {
        // The listener gets the Intent and a status code and reads its arguments from a Bundle in
        // that Intent; the receiver is registered on the application context.
        mAudioBroadcastReceiver = AudioBroadcastReceiver()
        mAudioBroadcastReceiver?.run {
            setReceiverListener { intent: Intent?, status: Int ->
                val bundle = intent?.getBundleExtra("com.eldanex.finance.receiver.audio.action.bundle.key")

                when (status) {
                    //下一首
                    AudioBroadcastReceiver.ACTION_CODE_PLAY -> {
                        // The position of the outgoing entry is saved before mAudioInfo is
                        // replaced.
                        mAudioInfo?.let { mInfo ->
                            mMediaPlayer?.let {
                                AudioPlayProgressSaver.saveAudioPosition(
                                    mInfo.id,
                                    it.currentPosition
                                )
                            }
                        }

                        // A missing or wrong-typed extra makes the entry null; restart then has
                        // nothing to fetch and only resumes or keeps a current player.
                        mAudioInfo =
                            bundle?.getSerializable("com.eldanex.finance.receiver.audio.action.data.key") as? AudioInfoEntry
                        AudioPlayerManager.prePlayAudio = mAudioInfo
                        restart()
                    }
                    //暂停
                    AudioBroadcastReceiver.ACTION_CODE_PAUSE -> {
                        // Pausing works only on an existing player: 3 becomes 4 and 5 becomes 6,
                        // and the position is saved in every state so a later onPrepared can
                        // resume there.
                        mMediaPlayer?.run {
                            if (3 == mCurrentState) {
                                mMediaPlayer?.pause()
                                setCurrentState(4)
                            } else if (mCurrentState == 5) {
                                mMediaPlayer?.pause()
                                setCurrentState(6)
                            }
                            mAudioInfo?.let { info ->
                                mMediaPlayer?.let {
                                    AudioPlayProgressSaver.saveAudioPosition(
                                        info.id,
                                        it.currentPosition
                                    )
                                }
                            }
                        }
                    }
                    //开始
                    AudioBroadcastReceiver.ACTION_CODE_PRE -> {
                        // Saves the old entry's position, switches to the entry from the bundle
                        // and fetches its URL; the old player keeps running until startPlay
                        // replaces it.
                        mAudioInfo?.let { mInfo ->
                            mMediaPlayer?.let {
                                AudioPlayProgressSaver.saveAudioPosition(
                                    mInfo.id,
                                    it.currentPosition
                                )
                            }
                        }
                        mAudioInfo =
                            bundle?.getSerializable("com.eldanex.finance.receiver.audio.action.data.key") as? AudioInfoEntry
                        AudioPlayerManager.prePlayAudio = mAudioInfo
                        mAudioInfo?.let {
                            getPlayUrl(it.id)
                        }
                    }
                    //播放
                    AudioBroadcastReceiver.ACTION_CODE_NEXT -> {
                        // The save is skipped in state 7, so the position 0 stored on completion
                        // is not replaced by the end position.
                        mAudioInfo?.let { mInfo ->
                            mMediaPlayer?.let { player ->
                                if (mCurrentState != 7)
                                    AudioPlayProgressSaver.saveAudioPosition(
                                        mInfo.id,
                                        player.currentPosition
                                    )
                            }
                        }
                        mAudioInfo =
                            bundle?.getSerializable("com.eldanex.finance.receiver.audio.action.data.key") as? AudioInfoEntry
                        AudioPlayerManager.prePlayAudio = mAudioInfo
                        mAudioInfo?.let {
                            getPlayUrl(it.id)
                        }
                    }
                    //停止更新进度
                    AudioBroadcastReceiver.ACTION_CODE_START_SEEK -> {
                        // Stops progress updates while the user drags, so timer ticks do not move
                        // the bar under the finger.
                        cancelUpdateProgressTimer()
                    }
                    //按百分比跳转进度
                    AudioBroadcastReceiver.ACTION_CODE_END_SEEK -> {
                        // The target comes as a percentage, with -1 meaning none given; the entry
                        // is replaced even when the extra is missing or of another type.
                        val progressValue = bundle?.getInt(
                            "com.eldanex.finance.receiver.audio.action.data.key.int",
                            -1
                        )
                        val serializable =
                            bundle?.getSerializable("com.eldanex.finance.receiver.audio.action.data.key")
                        mAudioInfo = if (serializable is AudioInfoEntry) {
                            serializable
                        } else {
                            null
                        }
                        AudioPlayerManager.prePlayAudio = mAudioInfo
                        mMediaPlayer?.let {
                            if (null != progressValue && progressValue != -1) {
                                // Example: a 200000 ms track at 25 gives a target of 50000 ms,
                                // which is stored as the entry's position first.
                                val seekTotal =
                                    (((it.duration * progressValue) / 100f).toLong())
                                mAudioInfo?.let { info ->
                                    mMediaPlayer?.let { player ->
                                        AudioPlayProgressSaver.saveAudioPosition(
                                            info.id,
                                            seekTotal
                                        )
                                    }
                                }
                                // Only a playing or paused player is sought directly and then
                                // resumed as 3; in any other state the player is discarded and the
                                // URL fetched again, so onPrepared seeks to the stored target.
                                if (mCurrentState == 4 ||
                                    mCurrentState == 3
                                ) {
                                    it.start()
                                    it.seekTo(seekTotal)
                                    setCurrentState(3)
                                } else {
                                    // A null mAudioInfo here leaves the player stopped, and no new
                                    // URL is fetched.
                                    stopPlayer()
                                    if (mAudioInfo != null) {
                                        getPlayUrl(mAudioInfo!!.id)
                                    }
                                }
                            }
                        }
                        // Progress updates restart in every case, including when no seek was made.
                        startUpdateProgressTimer()
                    }
                    //获取地址并播放
                    AudioBroadcastReceiver.ACTION_CODE_INIT -> {
                        // This cast throws when the extra holds some other type; null simply
                        // leaves nothing to fetch.
                        mAudioInfo =
                            bundle?.getSerializable("com.eldanex.finance.receiver.audio.action.data.key") as AudioInfoEntry?
                        AudioPlayerManager.prePlayAudio = mAudioInfo
                        mAudioInfo?.let {
                            getPlayUrl(it.id)
                        }
                    }
                    //关闭
                    AudioBroadcastReceiver.ACTION_CODE_RELEASE -> {
                        // Saves the position, then releasePlayer clears the play list and all
                        // entry references.
                        mAudioInfo?.let { info ->
                            mMediaPlayer?.let { player ->
                                AudioPlayProgressSaver.saveAudioPosition(
                                    info.id,
                                    player.currentPosition
                                )
                            }
                        }
                        // The service keeps running and its receivers stay registered; only the
                        // player and the playback state are discarded.
                        releasePlayer()
                    }
                }
            }
            registerReceiver(mContext)

        }
    }

    /**
     * Every call replaces the old timer and task with new ones, so at most one timer reports
     * progress at any moment.
     */
    protected fun startUpdateProgressTimer() {
        cancelUpdateProgressTimer()
        if (mUpdateProgressTimer == null) mUpdateProgressTimer = Timer()
        if (mUpdateProgressTimerTask == null) mUpdateProgressTimerTask = object : TimerTask() {
            override fun run() {
                // The task runs on the Timer's own thread and only hands updateProgress to
                // mUIHandler.
                mUIHandler!!.post { updateProgress() }
            }
        }
        // First tick right away, then every 300 ms until cancelUpdateProgressTimer.
        mUpdateProgressTimer!!.schedule(mUpdateProgressTimerTask, 0, 300)
    }


    /**注册网络状态广播 */
    private fun registerNetWorkStateChangedReceiver(context: Context) {
        //广播监听网络变化，提示用户
        mNetStateReceiver = object : BroadcastReceiver() {
            // Reports 1 to the listener when a connected network is active and 0 otherwise.
            override fun onReceive(context: Context, intent: Intent) {
                val connectivityManager =
                    context.getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
                if (networkInfo != null && networkInfo.isConnected) {
                    mAudioPlayerListener?.netChangeListener(1)
                    //自动播
                    if (-1 == mCurrentState || 5 == mCurrentState) {
                        // Only after an error (-1) or during buffering (5) does a reconnect
                        // restart playback, using the entry AudioPlayerManager holds as playing.
                        mAudioInfo = AudioPlayerManager.playAudio
                        mAudioInfo?.let { getPlayUrl(it.id) }
                    }
                } else {
                    mAudioPlayerListener?.netChangeListener(0)
                }
            }
        }
        // The connectivity broadcast arrives for every network change.
        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        context.registerReceiver(mNetStateReceiver, intentFilter)
    }


    /**
     * Each call builds a new player, so any current playback stops; this path is reached from
     * getPlayUrl once a URL is known.
     */
    fun startPlay(playUrl: String?) {
        // Needs initService to have set mAudioManager; audio focus is requested for every new
        // stream.
        mAudioManager!!.requestAudioFocus(
            mOfChangeListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )
        // initPlayer stops and releases the old player first, so the listeners set below attach
        // only to the new one.
        initPlayer()
        setCurrentState(1)

        // Progress updates stay off until onPrepared starts them again.
        cancelUpdateProgressTimer()
        try {
            AudioPlayerManager.playAudioEntry = mAudioInfo
            FloatActionController.playingAudioChanged(mAudioInfo)
            mAudioPlayerListener?.playingAudioChanged(mAudioInfo)
            mMediaPlayer!!.run {
                // 设置wake mode
                setWakeMode(mContext, PowerManager.PARTIAL_WAKE_LOCK)
                // 在后台播放
                setKeepInBackground(true)
                //设置声音输出流类型:音乐
                setAudioStreamType(AudioManager.STREAM_MUSIC)
                // prepareAsync returns at once; onPreparedListener starts playback later.
                setDataSource(playUrl)
                prepareAsync()
                // Keeps Wi-Fi up while streaming; releasePlayer releases it.
                mWifiLock?.acquire()
                setOnNativeInvokeListener(onNativeInvokeListener)
                setOnSeekCompleteListener(onSeekCompleteListener)
                setOnBufferingUpdateListener(onBufferingUpdateListener)
                setOnCompletionListener(onCompletionListener)
                setOnPreparedListener(onPreparedListener)
                setOnErrorListener(onErrorListener)
                setOnInfoListener(onInfoListener)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // A failure here is handled like a player error: the position is saved and the player
            // torn down, but the state stays 1 because handleError does not change it.
            handleError(-1, 0)
        }
    }


    /**
     * 释放wifiLock、重置状态、释放播放器
     */
    private fun releasePlayer() {
        //释放wifiLock
        if (mWifiLock != null) {
            // The lock is released and dropped only while held.
            if (mWifiLock!!.isHeld) {
                mWifiLock!!.release()
                mWifiLock = null
            }
        }

        // Cancels an unfinished URL request so that it cannot start playback after the release.
        releasePost()

        // Clears the playing entry, the play list and the pending entry in AudioPlayerManager, so
        // nothing can restart until a new entry arrives.
        AudioPlayerManager.playAudioEntry = null
        AudioPlayerManager.clearPlayList()
        mAudioInfo = null
        AudioPlayerManager.prePlayAudio = null

        // Written directly, so observers are not told about state 0.
        mCurrentState = 0
        if (mMediaPlayer != null) {
            mMediaPlayer?.reset()
            mMediaPlayer?.release()
            mMediaPlayer = null
        }

        // Only asks the VM to collect garbage; nothing here depends on it running.
        System.gc()
    }

    /**
     * A finished job is left as it is; only a running request is cancelled and its reference
     * cleared.
     */
    private fun releasePost() {
        getPlayUrlJob?.let { job ->
            if (!job.isCompleted) {
                getPlayUrlJob?.cancel()
                getPlayUrlJob = null
            }
        }
    }

    /**
     * Leaves mMediaPlayer null, so pause, seek and save steps that follow do nothing until
     * startPlay creates a new player.
     */
    private fun stopPlayer() {
        releasePost()
        // Written directly, so observers keep the last state they were told.
        mCurrentState = 0
        if (mMediaPlayer != null) {
            // stop is called only while playing; reset and release run in any state.
            if (mMediaPlayer?.isPlaying == true) {
                mMediaPlayer?.stop()
            }
            mMediaPlayer?.reset()
            mMediaPlayer?.release()
            mMediaPlayer = null
        }
    }

    /**
     * Resumes in place when possible and otherwise reloads mAudioInfo from its URL.
     */
    fun restart() {
        // Playing (3) and buffering (5) are left unchanged, even when mAudioInfo has just been
        // replaced.
        if (3 == mCurrentState || mCurrentState == 5) {
            // 正在播放或播放缓冲中，无需处理
        } else if (mCurrentState == 4) {
            // A paused player (4) is resumed and reported as playing.
            mMediaPlayer?.start()
            setCurrentState(3)
        } else {
            // Every other state, including 0, -1, 6 and 7, discards the player and fetches a new
            // URL for mAudioInfo; onPrepared then resumes at the stored position.
            stopPlayer()
            cancelUpdateProgressTimer()
            mAudioInfo?.let { info ->
                mMediaPlayer?.let { player ->
                    AudioPlayProgressSaver.saveAudioPosition(
                        info.id,
                        player.currentPosition
                    )
                }
            }
            mAudioInfo?.let {
                getPlayUrl(it.id)
            }
        }
    }

    /**
     * Returns the raw code, which can differ from what observers last saw after a silent reset to
     * 0.
     */
    fun getCurrentState(): Int {
        return mCurrentState
    }

    /**
     * Passing null unregisters the UI; FloatActionController keeps getting state and progress.
     */
    fun setAudioPlayerListener(audioPlayerListener: AudioPlayerListener?) {
        mAudioPlayerListener = audioPlayerListener
    }

    /**
     * Latest value from onBufferingUpdateListener; it is not reset when the player is stopped.
     */
    val bufferPercentage: Int
        get() = mBufferPercentage

    /**
     * The only path that notifies observers: FloatActionController always hears of the change, the
     * listener only when one is bound.
     */
    fun setCurrentState(currentState: Int) {
        mCurrentState = currentState
        FloatActionController.playerStateChange(mCurrentState)
        mAudioPlayerListener?.playerStateChange(mCurrentState)
    }
}
