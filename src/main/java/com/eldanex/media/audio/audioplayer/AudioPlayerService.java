/*
 * Runs background audio playback as an Android Service built around one IjkMediaPlayer. Commands
 * arrive as AudioActionSender broadcasts. Most of them store the chosen AudioInfo, then
 * requestPlayDate fetches a play URL through ApiClient, and startPlayback builds and prepares a
 * fresh player for it. Player callbacks and setPlayState keep the integer playState current and
 * push it, together with progress from a 300 ms timer, to the bound AudioPlayListener and to
 * AudioFloatController. Positions are saved per audio id through CacheDbHelper and restored on
 * prepare, while AudioPlayerManager holds the current audio and playlist shared with the rest of
 * the app.
 */
package com.eldanex.media.audio.audioplayer;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;

import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.bean.AudioInfo;
import com.eldanex.finance.bean.AudioPlayDate;
import com.eldanex.finance.utils.permission.floatpermission.audio.AudioFloatController;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.module_common.toast.ToastUtil;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class AudioPlayerService extends Service {

    private Context appContext;
    private AudioManager audioManager;
    /**
     * Replaced on each startPlayback and set to null by releasePlayer and resetAll, which is why
     * every use checks for null first.
     */
    private IjkMediaPlayer mediaPlayer;
    private BroadcastReceiver networkReceiver;
    private AudioActionSender actionReceiver;
    private AudioInfo currentAudio;//当前播放的数据对象
    /**
     * Set at the end of initService and cleared in onDestroy; onBind and onStartCommand check it
     * so the work done in onCreate is not repeated.
     */
    private boolean initialized;
    private AudioPlayListener listener;
    private WifiManager.WifiLock wifiLock;
    private Timer progressTimer;
    private TimerTask progressTask;
    private WeakHandler<AudioPlayerService> mainHandler;
    /**
     * Last percentage reported by bufferingUpdateListener; read only through getBufferPercent by
     * notifyProgress.
     */
    private int bufferPercent;
    // 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 buffering,
    // 6 paused while buffering, 7 completed, 11 subscription required, -1 error
    private int playState = 0;

    /**
     * The in-flight play-URL request, kept so cancelRequest can dispose it when a newer request or
     * a release replaces it.
     */
    private RxSubscriber<AudioPlayDate> playDateCallback;

    /**
     * 注册音频焦点
     */
    AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {

        @Override
        public void onAudioFocusChange(int focusChange) {
            // Only focus losses are handled, and they only pause: playing (3) becomes paused (4)
            // and buffering (5) becomes paused-while-buffering (6). Regaining focus never resumes
            // playback, so a later command must restart it.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                if (mediaPlayer != null) {
                    if (playState == 3) {
                        mediaPlayer.pause();
                        setPlayState(4);
                    } else if (playState == 5) {
                        mediaPlayer.pause();
                        setPlayState(6);
                    }

                }
            }

        }
    };



    IjkMediaPlayer.OnNativeInvokeListener nativeInvokeListener=new IjkMediaPlayer.OnNativeInvokeListener() {
        @Override
        public boolean onNativeInvoke(int i, Bundle bundle) {
            return true;
        }
    };

    IMediaPlayer.OnSeekCompleteListener seekCompleteListener=new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {

        }
    };

    /**
     * 音频流缓冲百分比
     */
    IMediaPlayer.OnBufferingUpdateListener bufferingUpdateListener=new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int percent) {
            bufferPercent = percent;
        }
    };

    /**
     * 播放完成
     */
    IMediaPlayer.OnCompletionListener completionListener=new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            // errorListener sets state -1 before it returns, so this guard keeps a completion
            // callback for a failed stream from saving progress or advancing the playlist.
            if (-1 != playState) {
                setPlayState(7);
                if (null != currentAudio) {
                    // Resetting the stored position to 0 makes a replay start from the beginning
                    // instead of seeking to the end.
                    CacheDbHelper.saveCachedValue(currentAudio.id, 0);//删除进度记录
                }
                // If another item follows, AudioPlayerManager takes over; otherwise the player and
                // timer are torn down so no further progress is published.
                if (AudioPlayerManager.getInstance().hasNextCurrent()) {
                    //continue play
                    AudioPlayerManager.getInstance().playNext(false);
                } else {
                    releasePlayer();
                    stopProgressTimer();
                }
            }
        }
    };

    /**
     * 播放器预备完成，可以开始播放了
     */
    IMediaPlayer.OnPreparedListener preparedListener=new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            // Only 'prepared' is set here; the playing state 3 arrives later through infoListener
            // once rendering starts.
            setPlayState(2);
            startProgressTimer();
            if (null != currentAudio) {
                CacheDbHelper.markCached(currentAudio.id);
                // A stored value of 0 or less, for example after completion cleared it, means
                // playback starts from the beginning.
                long lastPosition = CacheDbHelper.getCachedValue(currentAudio.id);
                // start play, and then seek the last played position.
                mediaPlayer.start();
                if (lastPosition > 0L) {
                    mediaPlayer.seekTo(lastPosition);
                }

            } else {
                mediaPlayer.start();
            }
        }
    };

    /**
     * 播放器出现异常
     */
    IMediaPlayer.OnErrorListener errorListener=new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {

            // State -1 is published after handleError releases the player, which resets it to 0.
            handleError(what, extra);
            // Published after handleError, which releases the player and stops the timer, so
            // observers see -1 last.
            setPlayState(-1);
            if (null != currentAudio && null != mediaPlayer) {
                CacheDbHelper.saveCachedValue(currentAudio.id, mediaPlayer.getCurrentPosition());
            }

            // Because playState is already -1 here, completionListener ignores any completion that
            // follows for this stream.
            return false;
        }
    };

    /**
     * 播放器状态发生改变
     */
    IMediaPlayer.OnInfoListener infoListener=new IMediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
            LogUtils.logDebug("onInfo ——> what：" + what);
            // Mapping: 10002 sets playing (3); 701 sets buffering, choosing 6 when the track was
            // paused (4 or 6) so that buffering never unpauses it, and 5 otherwise; 702 takes 5
            // back to 3 and 6 back to 4 and leaves other states unchanged.
            if (what == 10002) {
                //开始渲染
                setPlayState(3);
            } else if (what == 701) {
                //开始缓冲
                if (playState == 4 || playState == 6) {
                    setPlayState(6);
                } else {
                    setPlayState(5);
                }
            } else if (what == 702) {
                //缓冲完成
                if (playState == 5) {
                    setPlayState(3);
                }
                if (playState == 6) {
                    setPlayState(4);
                }
            } else {
                LogUtils.logDebug("onInfo ——> what：" + what);
            }
            return true;
        }
    };

    public static void startAudioService(Context context) {
        // startService can throw, for example when the app may not start a background service; the
        // exception is logged, not rethrown.
        try {
            Intent pushIntent = new Intent(context, AudioPlayerService.class);
            context.startService(pushIntent);
        } catch (Exception ex) {
            LogUtils.printThrowable(ex);
        }
    }

    public static void stopAudioService(Context context) {
        context.stopService(new Intent(context, AudioPlayerService.class));
    }


    private void createPlayer() {
        // releasePlayer also disposes any pending URL request and drops playState to 0 before the
        // new player is made.
        if (null != mediaPlayer) {
            releasePlayer();
        }
        mediaPlayer = new IjkMediaPlayer();
        configurePlayer(mediaPlayer);
    }

    private void releasePlayer() {

        cancelRequest();
        // Written directly instead of through setPlayState, so observers are not told about this
        // 0.
        playState = 0;
        if (mediaPlayer != null) {
            // stop is called only while playing; reset and release then free the native player,
            // and nulling it makes later null checks skip it.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 更新进度通知
     */
    private void notifyProgress() {

        // After a release the timer can still tick, and this check makes those ticks do nothing.
        if (null == mediaPlayer) {
            return;
        }
        long currentPosition = mediaPlayer.getCurrentPosition();
        long duration = mediaPlayer.getDuration();

        int bufferPercent = getBufferPercent();
        // Within the last second the position is snapped to the duration so the UI reaches the
        // end: duration 60000 and position 59400 give 60000 and a progress of 100.
        if (duration - currentPosition < 1000) {
            currentPosition = duration;
        }
        // Percentage of the duration played, for example 15000 of 60000 gives 25.
        int progress = (int) (currentPosition * 100f / duration);
        // A buffer of 95% or more is reported as fully loaded.
        if (bufferPercent >= 95) {
            bufferPercent = 100;
        }
        if (null != listener) {
            listener.onProgressUpdate(currentPosition, duration, bufferPercent, progress);
        }
        AudioFloatController.getInstance().notifyProgress(currentPosition, duration, bufferPercent, progress);
        AudioFloatController.getInstance().notifyState(playState);
    }

    //请求播放地址
    private void requestPlayDate(final Long id) {
        // Disposing the previous request first means only the newest audio's response can start
        // playback; state 1 is shown while the URL is being fetched.
        cancelRequest();
        setPlayState(1);

        playDateCallback=new RxSubscriber<AudioPlayDate>(appContext){

            @Override
            public void onApiError(int code, String message) {
                super.onApiError(code, message);
                // API code 1032 sets state 11, zeroes progress for both observers, releases the
                // player and still publishes the audio as current so the UI can show it. A toast
                // is shown only when no listener is bound.
                if (code == 1032) {
                    setPlayState(11);
                    if(listener!=null){
                        listener.onProgressUpdate(0, 0, 0, 0);
                    }
                    AudioFloatController.getInstance().notifyProgress(0, 0, 0, 0);
                    AudioFloatController.getInstance().notifyState(playState);
                    releasePlayer();
                    AudioPlayerManager.getInstance().setCurrentAudio(currentAudio);
                    AudioFloatController.getInstance().notifyAudio(currentAudio);
                    if(listener!=null){
                        listener.onAudioChanged(currentAudio);
                    }
                    if(listener==null){
                        ToastUtil.showToast("订阅该专辑可学习全部课程");
                    }
                    return;
                }else{
                    // Any other API error becomes the error state -1.
                    setPlayState(-1);
                }
            }

            @Override
            public void onOtherError(Throwable throwable) {
                super.onOtherError(throwable);
                setPlayState(-1);
                if(listener==null){
                    ToastUtil.showToast("获取播放地址异常,请重试!");
                }
            }

            @Override
            public void onSuccess(AudioPlayDate date) {
                // A response without a play URL is treated as an error.
                if (null != date && !TextUtils.isEmpty(date.playUrl)) {
                    startPlayback(date.playUrl);
                } else {
                    setPlayState(-1);
                }
            }
        };


        HashMap<String, Object> requestParams = RequestParams.getBaseParams();
        requestParams.put("id", id);
        ApiClient.loadAudioPlayDate(requestParams, playDateCallback);

    }

    private void cancelRequest() {
        if(playDateCallback!=null){
            playDateCallback.dispose();
        }
    }


    private void handleError(int what, int extra) {

        // The position is saved before releasePlayer because the release nulls the player; the
        // what and extra arguments are not used.
        if (null != currentAudio && null != mediaPlayer) {
            CacheDbHelper.saveCachedValue(currentAudio.id, mediaPlayer.getCurrentPosition());
        }
        releasePlayer();
        stopProgressTimer();
    }

    private void configurePlayer(IjkMediaPlayer player) {
        // Options are applied to each new player before a data source is set.
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1);
        //跳转到关键帧
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "fflags", "fastseek");
        //重连模式，如果中途服务器断开了连接，让它重新连接
        player.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "reconnect", 5);
    }

    /**
     * 正式初始化
     */
    private void initService() {

        // Order matters: the player, the system services and the wifi lock exist before the
        // receivers that can trigger playback are registered, and the flag is set last.
        appContext = getApplicationContext();

        createPlayer();

        audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
        final WifiManager wifiManager = (WifiManager) appContext.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Not reference-counted, so a single release frees the lock however many times
        // startPlayback acquired it.
        wifiLock = wifiManager.createWifiLock(WifiManager.WIFI_MODE_FULL, "finance_lock");
        wifiLock.setReferenceCounted(false);

        initActionReceiver();

        registerNetworkReceiver(appContext);

        // The callback ignores messages; the handler is used only to post progress updates from
        // the timer thread onto the main thread.
        mainHandler = new WeakHandler<AudioPlayerService>(Looper.getMainLooper(), this, new Handler.Callback() {

            @Override
            public boolean handleMessage(Message msg) {

                return true;
            }
        });
        initialized = true;
    }

    private void initActionReceiver() {
        actionReceiver = new AudioActionSender();
        actionReceiver.setActionListener(new AudioActionSender.ActionListener() {

            @Override
            public void onAction(Context context, Intent intent, int actionCode) {
                // May be null for codes sent without a payload; the cases that read it rely on the
                // matching send methods always attaching EXTRA_BUNDLE.
                Bundle bundle = intent.getBundleExtra(AudioActionSender.EXTRA_BUNDLE);
                int progress = -1;
                switch (actionCode) {
                    case AudioActionSender.ACTION_TOGGLE_PAUSE:
                        if (null == mediaPlayer) {
                            return;
                        }
                        // Toggle only pauses; resuming goes through ACTION_PLAY and playCurrent,
                        // which restarts a paused player.
                        if (playState == 3) {
                            mediaPlayer.pause();
                            setPlayState(4);
                        } else if (playState == 5) {
                            mediaPlayer.pause();
                            setPlayState(6);
                        }
                        if (null != currentAudio && null != mediaPlayer) {
                            CacheDbHelper.saveCachedValue(currentAudio.id, mediaPlayer.getCurrentPosition());
                        }
                        break;
                    case AudioActionSender.ACTION_PLAY:
                        // The old audio's position is saved under its id before currentAudio is
                        // replaced.
                        if (null != currentAudio && null != mediaPlayer) {
                            CacheDbHelper.saveCachedValue(currentAudio.id, mediaPlayer.getCurrentPosition());
                        }
                        currentAudio = (AudioInfo) bundle.getSerializable(AudioActionSender.EXTRA_DATA);
                        AudioPlayerManager.getInstance().setSelectedAudio(currentAudio);
                        playCurrent();
                        break;
                    // Unlike ACTION_PLAY, this always fetches a fresh URL, even when the same
                    // audio is paused.
                    case AudioActionSender.ACTION_PLAY_NEW:
                        if (null != currentAudio && null != mediaPlayer) {
                            CacheDbHelper.saveCachedValue(currentAudio.id, mediaPlayer.getCurrentPosition());
                        }
                        currentAudio = (AudioInfo) bundle.getSerializable(AudioActionSender.EXTRA_DATA);
                        AudioPlayerManager.getInstance().setSelectedAudio(currentAudio);
                        if (null != currentAudio) {
                            requestPlayDate(currentAudio.id);
                        }
                        break;
                    case AudioActionSender.ACTION_LOAD:
                        // Skipped after completion (7) because completionListener already stored
                        // 0, and saving now would store the end position instead.
                        if (null != currentAudio && null != mediaPlayer && playState != 7) {
                            CacheDbHelper.saveCachedValue(currentAudio.id, mediaPlayer.getCurrentPosition());
                        }
                        currentAudio = (AudioInfo) bundle.getSerializable(AudioActionSender.EXTRA_DATA);
                        AudioPlayerManager.getInstance().setSelectedAudio(currentAudio);
                        if (null != currentAudio) {
                            requestPlayDate(currentAudio.id);
                        }
                        break;
                    case AudioActionSender.ACTION_STOP:
                        stopProgressTimer();
                        break;
                    case AudioActionSender.ACTION_SEEK:
                        progress = bundle.getInt(AudioActionSender.EXTRA_INT, -1);
                        currentAudio = (AudioInfo) bundle.getSerializable(AudioActionSender.EXTRA_DATA);
                        AudioPlayerManager.getInstance().setSelectedAudio(currentAudio);
                        if (null != mediaPlayer && progress != -1) {
                            long duration = mediaPlayer.getDuration();
                            // Converts the percentage to milliseconds: progress 25 with a duration
                            // of 200000 gives position 50000.
                            long position = (long) (duration * progress / 100f);
                            if (null != currentAudio && null != mediaPlayer) {
                                // Stored before seeking so that, on the refetch path,
                                // preparedListener reads it back and seeks there once the new
                                // player is ready.
                                CacheDbHelper.saveCachedValue(currentAudio.id, position);
                            }

                            // When playing or paused, the player is started and then seeked, so
                            // seeking a paused track also resumes it.
                            if (playState == 3 || playState == 4) {
                                mediaPlayer.start();
                                mediaPlayer.seekTo(position);
                                setPlayState(3);
                            } else {
                                //try to play
                                releasePlayer();
                                if (null != currentAudio) {
                                    requestPlayDate(currentAudio.id);
                                }
                            }
                        }
                        // The timer restarts even when no seek happened because there was no
                        // player or the progress was missing.
                        startProgressTimer();
                        break;
                    case AudioActionSender.ACTION_SET_AUDIO:
                        currentAudio = (AudioInfo) bundle.getSerializable(AudioActionSender.EXTRA_DATA);
                        AudioPlayerManager.getInstance().setSelectedAudio(currentAudio);
                        if (null != currentAudio) {
                            requestPlayDate(currentAudio.id);
                        }
                        break;
                    case AudioActionSender.ACTION_RELEASE:
                        if (null != currentAudio && null != mediaPlayer) {
                            CacheDbHelper.saveCachedValue(currentAudio.id, mediaPlayer.getCurrentPosition());
                        }
                        // The position is saved first because resetAll clears currentAudio and
                        // releases the player.
                        resetAll();
                        break;
                }
            }
        });
        actionReceiver.register(appContext);
    }

    private void registerNetworkReceiver(Context context) {
        networkReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (null != info && info.isConnected()) {
                    if (null != listener) {
                        // onPlayStateChanged reports connectivity here: 1 when connected and 0
                        // otherwise, separate from the playState codes.
                        listener.onPlayStateChanged(1);
                    }
                    // After reconnecting, playback is retried from AudioPlayerManager's current
                    // audio only when in error or buffering.
                    if (-1 == playState || 5 == playState) {
                        currentAudio = AudioPlayerManager.getInstance().getCurrentAudio();
                        if (null != currentAudio) {
                            requestPlayDate(currentAudio.id);
                        }
                    }

                } else {
                    if (null != listener) {
                        listener.onPlayStateChanged(0);
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered without a permission and unregistered in onDestroy.
        context.registerReceiver(networkReceiver, filter);

    }

    private void resetAll() {
        // The lock is released and set to null, so startPlayback stops acquiring it until
        // initService creates a new one.
        if (null != wifiLock && wifiLock.isHeld()) {
            wifiLock.release();
            wifiLock = null;
        }
        cancelRequest();
        // Clears the shared current audio, the playlist and the selection, not only this service's
        // state.
        AudioPlayerManager.getInstance().setCurrentAudio(null);
        AudioPlayerManager.getInstance().clearPlayList();
        currentAudio = null;
        AudioPlayerManager.getInstance().setSelectedAudio(currentAudio);
        // Set directly without notifying observers, as in releasePlayer.
        playState = 0;
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        System.gc();
    }

    /**
     * Every state change, not only buffering ones, is forwarded to onBufferingChanged and to
     * AudioFloatController.
     */
    public void setPlayState(int playState) {
        this.playState = playState;
        AudioFloatController.getInstance().notifyState(playState);
        if (null != listener) {
            listener.onBufferingChanged(this.playState);
        }

    }

    /**
     * 播放
     *
     * @param audioURL
     */
    public void startPlayback(String audioURL) {
        //gain focus
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        //reset player
        createPlayer();
        // createPlayer has already released the previous player and cancelled any request; the
        // timer stops until preparedListener starts it again.
        setPlayState(1);
        stopProgressTimer();
        try {
            // The new audio is published before preparing so observers can show it while it loads.
            AudioPlayerManager.getInstance().setCurrentAudio(currentAudio);
            AudioFloatController.getInstance().notifyAudio(currentAudio);
            if (null != listener) {
                listener.onAudioChanged(currentAudio);
            }
            // The partial wake lock keeps the CPU running during playback with the screen off.
            mediaPlayer.setWakeMode(appContext, PowerManager.PARTIAL_WAKE_LOCK);
            mediaPlayer.setKeepInBackground(true);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setDataSource(audioURL);
            // Preparation is asynchronous; preparedListener starts playback when it completes.
            mediaPlayer.prepareAsync();
            if (null != wifiLock) {
                // Acquired on every start; since the lock is not reference-counted, repeated calls
                // need only one release.
                wifiLock.acquire();
            }
            mediaPlayer.setOnNativeInvokeListener(nativeInvokeListener);
            mediaPlayer.setOnSeekCompleteListener(seekCompleteListener);
            mediaPlayer.setOnBufferingUpdateListener(bufferingUpdateListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnInfoListener(infoListener);

        } catch (Exception e) {
            e.printStackTrace();
            // Setup failures go through handleError, which saves the position, releases the player
            // and stops the timer.
            handleError(-1, 0);
        }
    }


    /**
     * 开始定时器
     */
    protected void startProgressTimer() {
        // A cancelled Timer or TimerTask cannot be scheduled again, so the stop call nulls both
        // and the checks below always build fresh ones.
        stopProgressTimer();
        if (progressTimer == null) {
            progressTimer = new Timer();
        }
        if (progressTask == null) {
            progressTask = new TimerTask() {

                @Override
                public void run() {
                    mainHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            notifyProgress();
                        }
                    });
                }
            };
        }
        // The first tick runs at once, then every 300 ms on the Timer's own thread, and each tick
        // posts notifyProgress to the main thread.
        progressTimer.schedule(progressTask, 0L, 300L);
    }

    /**
     * 停止定时器
     */
    protected void stopProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
        if (progressTask != null) {
            progressTask.cancel();
            progressTask = null;
        }
    }

    public int getBufferPercent() {
        return bufferPercent;
    }

    public int getPlayState() {
        return playState;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // onCreate has normally already initialized the service; the flag avoids a second
        // initService.
        if (!initialized) {
            initService();
        }
        // Each bind gets a new binder, but all of them return this same service.
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Initializes unconditionally, since initialized is false for a new instance.
        initService();
    }

    @Override
    public void onDestroy() {
        // Focus is abandoned and playback torn down before the receivers are unregistered.
        if (null != audioManager) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
        resetAll();
        stopProgressTimer();
        // Unregistration runs inside try so that a failure, for example a receiver that is not
        // registered, is only logged and destruction continues.
        try {
            if (null != actionReceiver) {
                actionReceiver.unregister(appContext);
                actionReceiver = null;
            }
            if (null != networkReceiver) {
                appContext.unregisterReceiver(networkReceiver);
                networkReceiver = null;
            }
            listener = null;
        } catch (Exception ex) {
            LogUtils.printThrowable(ex);
        }
        initialized = false;
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!initialized) {
            initService();
        }
        // Returns the framework's default start mode.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Clearing the listener stops callbacks to a client that has gone; requestPlayDate then
        // falls back to toasts.
        setListener(null);
        return super.onUnbind(intent);
    }

    /**
     * 播放当前音乐
     */
    public void playCurrent() {
        // Playing or buffering does nothing; paused resumes the existing player without a request;
        // any other state releases the player and fetches a new URL for currentAudio.
        if (3 != playState && 5 != playState) {
            if (playState == 4) {
                // play
                if (null != mediaPlayer) {
                    mediaPlayer.start();
                    setPlayState(3);
                }

            } else {
                releasePlayer();
                stopProgressTimer();
                if (null != currentAudio && null != mediaPlayer) {
                    CacheDbHelper.saveCachedValue(currentAudio.id, mediaPlayer.getCurrentPosition());
                }
                if (null != currentAudio) {
                    requestPlayDate(currentAudio.id);
                }
            }
        }
    }

    /**
     * 设置监听器
     *
     * @param listener
     */
    public void setListener(AudioPlayListener listener) {
        this.listener = listener;
    }

    /**
     * Lets in-process clients reach the service object after binding, for example to call
     * setListener.
     */
    public class LocalBinder extends Binder {

        public AudioPlayerService getService() {
            return AudioPlayerService.this;
        }
    }
}
