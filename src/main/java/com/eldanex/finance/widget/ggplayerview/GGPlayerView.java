/*
 * GGPlayerView is a FrameLayout that plays one video at a time with an AliPlayer. It stacks a
 * surface, a gesture layer, a control overlay and a tips layer inside an inner container, and
 * moves that container into the activity's content view for full screen. Playback starts by
 * requesting a play auth for the current VideoInfo from the API. On success it sets a VidAuth
 * source and prepares; the player callbacks then start playback, restore the saved position and
 * drive the overlays. Network and orientation monitors report through weak-referenced callbacks.
 * The usual call order is setData, then startMonitors or startPlayback, then resetForNewVideo or
 * release.
 */
package com.eldanex.finance.widget.ggplayerview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.VidAuth;
import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.bean.VideoAuth;
import com.eldanex.finance.bean.VideoInfo;
import com.eldanex.finance.helper.PreferenceHelper;
import com.eldanex.finance.ui.activity.VideoDetailActivity;
import com.eldanex.finance.utils.ActivityUtils;
import com.eldanex.finance.utils.NetworkMonitor;
import com.eldanex.finance.utils.OrientationMonitor;
import com.eldanex.finance.utils.UserUtils;
import com.eldanex.finance.widget.ggplayerview.gesture.BrightnessPopup;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.lib_base.util.NetworkUtil;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.module_common.toast.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * All player, overlay and monitor state lives in this one view. After release most of those fields
 * are null, so an instance is not meant to be reused.
 */
public class GGPlayerView extends FrameLayout {

    /**
     * Shown by onAuthFailed through tipsView.showError, always paired with RETRY_ERROR_CODE.
     */
    private static final String AUTH_ERROR_MESSAGE = "读取视频认证信息出错";
    /**
     * Error code that marks an auth failure. The tips view's onRetry compares against it to
     * request a new auth instead of retrying at the current position.
     */
    private static final int RETRY_ERROR_CODE = 1000;

    /**
     * Static, so it is shared by every player view. VolumeCallback.onOrientationChanged writes it,
     * and setScreenMode uses it as the requested orientation when entering full screen. It holds
     * the int default 0 until the first rotation callback.
     */
    private static int savedOrientation;

    private Context context;
    private boolean started = false;

    /**
     * Set true in onPrepared and false by release and resetForNewVideo. It gates the single-tap
     * control toggle and hiding the overlays when the network switches to mobile.
     */
    private boolean prepared;
    /**
     * Last playback position in milliseconds reported by InfoCode.CurrentPosition. It is saved per
     * video, used in the play report, and taken as the starting point of a drag seek.
     */
    private long currentPosition;
    private long bufferPosition;
    private long duration;
    /**
     * Seeded from BrightnessPopup in setupPlayer and replaced by the value the brightness drag
     * returns.
     */
    private int screenBrightness;
    private Surface surface;
    private ProgressHandler progressHandler = new ProgressHandler(this);
    /**
     * True while a seek is in flight or the seek bar is being dragged; it stops position updates
     * from overwriting the bar. Seek complete, first frame, completion and the retry and reset
     * paths clear it.
     */
    private boolean seeking = false;
    private AliPlayer player;
    private FrameLayout container;
    private SurfaceView surfaceView;
    private ControlView controlView;
    private GestureView gestureView;
    private TipsView tipsView;
    private NetworkMonitor networkMonitor;
    private OrientationMonitor orientationMonitor;
    private VolumeBrightnessController volumeBrightnessController;
    private Activity activity;
    private MediaInfo mediaInfo;
    private int pendingState = 0;
    private ScreenMode screenMode = ScreenMode.Normal;
    private GestureView.OnGestureListener gestureListener;
    private boolean gestureSeeking = false;
    private boolean authorized;
    /**
     * Starts true. startMonitors only does its work while this is true and then clears it. release
     * and resetForNewVideo set it back, so the next startMonitors restarts the monitors and
     * playback.
     */
    private boolean detached = true;
    private VideoInfo videoInfo = null;
    private PlayerReleaseListener releaseListener;
    /**
     * When true, onPrepared seeks to the position saved for the video id.
     */
    private boolean restoreProgress = true;
    /**
     * Listener fields are built by createPlayerListeners and nulled by clearListeners; setupPlayer
     * builds a fresh set each time before registering them.
     */
    private IPlayer.OnPreparedListener preparedListener;
    private IPlayer.OnErrorListener errorListener;
    private IPlayer.OnLoadingStatusListener loadingListener;
    private IPlayer.OnCompletionListener completionListener;
    private IPlayer.OnInfoListener infoListener;
    private IPlayer.OnTrackChangedListener trackChangedListener;
    private IPlayer.OnSeekCompleteListener seekCompleteListener;
    private IPlayer.OnRenderingStartListener renderingStartListener;
    private IPlayer.OnStateChangedListener stateChangedListener;

    /**
     * Wall-clock milliseconds taken in onPrepared; 0 means no session to report.
     * reportAndResetPlayTime sends the elapsed time and zeroes it.
     */
    private long playStartTime = 0;
    /**
     * Saved position read in onPrepared, reported as videoStartTime.
     */
    private long resumePosition = 0;
    /**
     * Last value from the player's state listener. 3 is the value isPlayingState checks and 4 the
     * value isPausedState checks; toggling, resuming and seeking branch on it.
     */
    private int playerState = 0;


    /**
     * Called by the back button only in normal screen mode. clearListeners and resetForNewVideo
     * null it, so it must be set again after a reset for back to do anything.
     */
    public interface PlayerReleaseListener {
        void onBackClick();
    }

    public GGPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public GGPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the full view tree and player are built during construction.
     */
    public GGPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Synchronized, and guarded by detached so that repeated calls before the next release or
     * reset start the monitors and playback only once.
     */
    public synchronized void startMonitors() {
        if (detached) {
            detached = false;
            if (networkMonitor != null) {
                networkMonitor.start();
            }
            if (orientationMonitor != null) {
                orientationMonitor.start();
            }
            // On mobile data, while mobile play is not yet allowed app-wide, the size hint is shown
            // instead of starting, and playback starts from the hint's continue button. On Wi-Fi or
            // with no network, playback is started directly.
            if (NetworkUtil.isMobileNetwork(context) && !FinanceApp.getInstance().allowPlayOnMobile) {
                // Both tipsView and videoInfo are needed for the hint. If either is missing on
                // mobile data, nothing is shown and playback is not started.
                if (tipsView != null && videoInfo != null) {
                    volumeBrightnessController.hideOverlay();
                    tipsView.showWifiHint(videoInfo.videoSize);
                }
            } else {
                startPlayback();
            }
        }
    }

    /**
     * Does not set detached, so a later startMonitors will not run again. onResume is the path
     * that restarts the monitors and resumes a paused player.
     */
    public void pauseMonitors() {
        if (networkMonitor != null) {
            networkMonitor.stop();
        }
        if (orientationMonitor != null) {
            orientationMonitor.pause();
        }
        pauseOnDetach();
    }


    /**
     * Order matters: the container must exist before anything is added to it. The player must
     * exist before setupPlayer registers listeners on it. The surface goes in at index 0 and the
     * gesture view at index 1, so the control and tips views, appended later, sit above both.
     */
    private void initView(Context context) {
        this.context = context;
        createContainer();
        createPlayer();
        createSurface();
        setupPlayer();
        createGestureView();
        createControlView();
        createTipsView();
        createNetworkMonitor();
        createOrientationMonitor();
        createVolumeBrightnessController();
    }

    private void createContainer() {
        FrameLayout.LayoutParams params;
        container = new FrameLayout(context);
        params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(container, params);
    }

    /**
     * Auto play is off, so nothing plays until onPrepared calls start explicitly. The application
     * context keeps the player from holding an activity.
     */
    private void createPlayer() {
        if (player == null) {
            player = AliPlayerFactory.createAliPlayer(AppContext.getContext());
            player.setAutoPlay(false);
        }
    }

    /**
     * Keep-screen-on is set on the container rather than this view, so it still applies after the
     * container moves into the activity content for full screen.
     */
    private void setupPlayer() {
        container.setKeepScreenOn(true);
        createPlayerListeners();
        player.setOnPreparedListener(preparedListener);
        player.setOnErrorListener(errorListener);
        player.setOnLoadingStatusListener(loadingListener);
        player.setOnCompletionListener(completionListener);
        player.setOnInfoListener(infoListener);
        player.setOnTrackChangedListener(trackChangedListener);
        player.setOnSeekCompleteListener(seekCompleteListener);
        player.setOnRenderingStartListener(renderingStartListener);
        player.setOnStateChangedListener(stateChangedListener);
        Activity activity = ActivityUtils.findActivity(context);
        if (activity != null) {
            setScreenBrightness(BrightnessPopup.currentBrightness(activity));
        }

    }

    /**
     * The holder callback attaches the player when the surface is created, redraws on resize, and
     * detaches on destroy so the player does not keep a dead surface.
     */
    private void createSurface() {
        if (surfaceView == null) {
            surfaceView = new SurfaceView(getContext().getApplicationContext());
        }
        addSurfaceToContainer();
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (player != null) {
                    player.setDisplay(holder);
                    player.redraw();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                if (player != null) {
                    player.redraw();
                }
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (player != null) {
                    player.setDisplay(null);
                }
            }
        });

    }

    private void createGestureView() {
        gestureView = new GestureView(context);
        gestureListener = new GestureView.OnGestureListener() {
            @Override
            public void onSingleTap() {
                if (prepared && controlView != null) {
                    if (controlView.getVisibility() != VISIBLE) {
                        controlView.show();
                    } else {
                        controlView.hide(PlayerOverlay.HideMode.Normal);
                    }
                }
            }

            @Override
            public void onDoubleTap() {
                togglePlayPause();
            }

            @Override
            public void onScrollStart(float start, float stop) {
                // Drag distance as a percentage of the view height: a 300 px drag on a 600 px view
                // gives 50. Dragging up gives a negative value.
                int value = (int) ((stop - start) * 100 / getHeight());
                if (volumeBrightnessController != null) {
                    volumeBrightnessController.startBrightnessAdjust(GGPlayerView.this, screenBrightness);
                    screenBrightness = volumeBrightnessController.adjustBrightness(value);
                }
            }

            @Override
            public void onScroll(float start, float stop) {
                // Player volume is a 0..1 float and the controller works in percent, so it is
                // scaled by 100 going in and divided by 100 coming back; 0.5 becomes 50.
                float volume = player.getVolume() * 100;
                int value = (int) ((stop - start) * 100 / getHeight());
                if (volumeBrightnessController != null) {
                    volumeBrightnessController.startVolumeAdjust(GGPlayerView.this, (int) volume);
                    volume = volumeBrightnessController.adjustVolume(value);
                    player.setVolume(volume / 100);
                }

            }

            @Override
            public void onScrollEnd(float start, float stop) {
                // Works out a seek preview from the horizontal drag. Only the (stop - start) term
                // is cast to long before the multiply, so fractional pixels are dropped first.
                long duration = player.getDuration();
                long currentPosition = GGPlayerView.this.currentPosition;
                long offset = 0;
                if (playerState == 2 || playerState == 4 || playerState == 3) {
                    // Drag distance maps proportionally onto the duration: 200 px on a 1000 px
                    // wide view of a 600000 ms video gives an offset of 120000 ms. It is computed
                    // only for player states 2, 3 and 4; otherwise the offset stays 0 and the
                    // preview shows the current position.
                    offset = (long) (stop - start) * duration / getWidth();
                    computeSeekPosition(duration, currentPosition, offset);
                }
                if (volumeBrightnessController != null) {
                    volumeBrightnessController.startSeek(GGPlayerView.this, (int) currentPosition, (int) duration);
                    volumeBrightnessController.updateSeek(duration, currentPosition, offset);
                }
            }

            @Override
            public void onLongPress() {
                // Ends the gesture and commits the seek target the controller built during the
                // drag.
                if (volumeBrightnessController != null) {
                    volumeBrightnessController.endGesture();
                    volumeBrightnessController.finishSeek();
                    int target = volumeBrightnessController.getSeekTarget();
                    // A target at or past the end is pulled back one second. With a 600000 ms
                    // duration a target of 600000 becomes 599000, so the seek lands before
                    // completion. Negative targets are dropped.
                    if (target >= player.getDuration()) {
                        target = (int) (player.getDuration() - 1000);
                    }
                    if (target >= 0) {
                        seekToPosition(target);
                        seeking = true;
                    }

                }
            }
        };
        gestureView.setOnGestureListener(gestureListener);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        container.addView(gestureView, 1, params);
    }

    private void createControlView() {
        controlView = new ControlView(context);
        controlView.setOnPlayStateClickListener(new ControlView.OnPlayStateClickListener() {
            @Override
            public void onPlayStateClick() {
                togglePlayPause();
            }
        });
        controlView.setOnSeekListener(new ControlView.OnSeekListener() {
            @Override
            public void onSeek(int position) {
                if (controlView != null) {
                    controlView.setVideoPosition(position);
                }
                if (gestureSeeking) {
                    seeking = false;
                } else {
                    seekToPosition(position);
                    seeking = true;
                }
            }

            @Override
            public void onSeekStart() {
                seeking = true;
            }
        });
        // Flips between the two modes and applies the result through setScreenMode.
        controlView.setOnScreenModeClickListener(() -> {
            if (screenMode == ScreenMode.Normal) {
                screenMode = ScreenMode.Full;
            } else {
                screenMode = ScreenMode.Normal;
            }
            setScreenMode(screenMode);
        });

        // In full screen, back returns to normal mode. In normal mode it is handed to the release
        // listener, and does nothing if that is null.
        controlView.setOnBackClickListener(() -> {
            if (screenMode == ScreenMode.Full) {
                setScreenMode(ScreenMode.Normal);

            } else if (screenMode == ScreenMode.Normal && releaseListener != null) {
                releaseListener.onBackClick();
            }
        });


        addToContainer(controlView);
    }

    private void createTipsView() {
        tipsView = new TipsView(context);
        tipsView.setOnTipClickListener(new TipsView.OnTipClickListener() {
            @Override
            public void onReplay() {
                if (videoInfo != null) {
                    onAuthStart("" + videoInfo.vid);
                }
                retryPlayback();
            }

            @Override
            public void onContinuePlay() {
                FinanceApp.getInstance().allowPlayOnMobile = true;
                tipsView.hide();
                if (playerState != 0 && playerState != 5) {
                    if (playerState != 4 && playerState != 2) {
                        resetForNewVideo();
                    } else {
                        resumeFromState(playerState);
                    }
                } else {
                    startPlayback();
                }
            }

            @Override
            public void onStopPlay() {
                tipsView.hide();
                stopPlayer();
            }

            @Override
            public void onRetry(int errorCode, String msg) {
                // 认证出错时重新请求认证，其余错误从当前位置重试
                if (errorCode == RETRY_ERROR_CODE) {
                    startPlayback();
                } else {
                    retryAtPosition();
                }
            }
        });
        addToContainer(tipsView);
    }


    private void createPlayerListeners() {
        preparedListener = new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // The start time is recorded before the null checks, so a session counts as
                // started even if no media info is available.
                playStartTime = System.currentTimeMillis();
                prepared = true;
                if (player == null) {
                    return;
                }
                mediaInfo = player.getMediaInfo();
                if (mediaInfo == null) {
                    return;
                }
                duration = player.getDuration();
                // The player's duration is copied into mediaInfo so the control view and the
                // completion handler read the same value.
                mediaInfo.setDuration((int) duration);
                TrackInfo voditem = player.currentTrack(TrackInfo.Type.TYPE_VOD.ordinal());
                // "FD" is the quality label used when the player reports no current VOD track.
                String currentQuality = "FD";
                if (voditem != null) {
                    currentQuality = voditem.getVodDefinition();
                }
                controlView.setMediaInfo(mediaInfo, currentQuality);
                controlView.show();
                controlView.scheduleHide();
                surfaceView.setVisibility(View.VISIBLE);
                player.start();
                // The saved position is used only when it is strictly between 0 and the duration.
                // A video that completed was saved as 0, so it starts from the beginning.
                // resumePosition is recorded even when no seek happens.
                if (restoreProgress) {
                    long position = getSavedPosition(mediaInfo.getVideoId());
                    if (position > 0 && position < player.getDuration()) {
                        player.seekTo((int) position);
                    }
                    resumePosition = position;
                }
                updatePlayState(ControlView.PlayState.Playing);
            }
        };

        loadingListener = new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                LogUtils.logInfo("-----onLoadStart-------");
                if (tipsView != null) {
                    tipsView.showLoading();
                    tipsView.showBuffering();
                    volumeBrightnessController.hideOverlay();
                }
            }

            @Override
            public void onLoadingProgress(int i, float v) {
                LogUtils.logInfo("------onLoadProgress------");

            }

            @Override
            public void onLoadingEnd() {
                LogUtils.logInfo("------onLoadEnd------");
                if (tipsView != null) {
                    tipsView.hideLoading();
                }

            }
        };
        errorListener = new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                LogUtils.logInfo("------onError------");
                if (tipsView != null) {
                    tipsView.hide();
                }
                onPlayError(errorInfo.getCode().getValue(), errorInfo.getCode().getValue(), errorInfo.getMsg());
            }
        };
        completionListener = new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                LogUtils.logInfo("-----onCompletion-------");
                seeking = false;
                cancelProgressUpdate();
                controlView.setVideoPosition(mediaInfo.getDuration());
                if (tipsView != null) {
                    gestureView.hide(PlayerOverlay.HideMode.End);
                    controlView.setHideType(PlayerOverlay.HideMode.End);
                    controlView.hide(PlayerOverlay.HideMode.End);
                    tipsView.showCompleted();
                    volumeBrightnessController.hideOverlay();
                }
                if (mediaInfo != null && player != null) {
                    // Saving 0 makes the next prepare start from the beginning, because onPrepared
                    // only restores positive positions.
                    savePlayPosition(mediaInfo.getVideoId(), 0);
                }
            }
        };
        infoListener = new IPlayer.OnInfoListener() {
            @Override
            public void onInfo(InfoBean infoBean) {
                LogUtils.logInfo("-----onBufferingUpdate-------");
                if (infoBean.getCode() == InfoCode.AutoPlayStart) {
                    if (controlView != null) {
                        controlView.setPlayState(ControlView.PlayState.Playing);
                    }
                } else if (infoBean.getCode() == InfoCode.BufferedPosition) {
                    // Buffered position is stored for the progress tick and pushed to the bar
                    // right away.
                    bufferPosition = infoBean.getExtraValue();
                    controlView.setVideoBufferPosition((int) bufferPosition);
                } else if (infoBean.getCode() == InfoCode.CurrentPosition) {
                    // The position is always cached, but it reaches the bar only when no seek is
                    // in flight.
                    currentPosition = infoBean.getExtraValue();
                    long m = currentPosition / 1000 / 60;
                    long s = currentPosition / 1000 % 60;
                    if (controlView != null && !seeking) {
                        // 仅在播放中（状态3）时更新进度
                        if (playerState == 3) {
                            controlView.setVideoPosition((int) currentPosition);
                        }
                    }
                } else if (infoBean.getCode() == InfoCode.AutoPlayStart) {
                    if (controlView != null) {
                        controlView.setPlayState(ControlView.PlayState.Playing);
                    }
                }

            }
        };
        trackChangedListener = new IPlayer.OnTrackChangedListener() {
            @Override
            public void onChangedSuccess(TrackInfo trackInfo) {
                LogUtils.logInfo("------onChangeQualitySuccess------");
                controlView.setCurrentQuality(trackInfo.getVodDefinition());
                scheduleProgressUpdate();
                if (tipsView != null) {
                    tipsView.showLoading();
                }
            }

            @Override
            public void onChangedFail(TrackInfo trackInfo, ErrorInfo errorInfo) {
                LogUtils.logInfo("------------");
                if (tipsView != null) {
                    tipsView.showLoading();
                }
                stopPlayer();
            }
        };
        seekCompleteListener = new IPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete() {
                LogUtils.logInfo("-------onSeekComplete-----");
                seeking = false;
            }
        };
        renderingStartListener = new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                LogUtils.logInfo("------onFirstFrameStart------");
                scheduleProgressUpdate();
                seeking = false;
                if (controlView != null) {
                    controlView.setCoverViewState(false);
                    controlView.setHideType(PlayerOverlay.HideMode.Normal);
                }
                tipsView.hide();
                updatePlayState(ControlView.PlayState.Playing);
            }
        };
        stateChangedListener = new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int i) {
                playerState = i;
                if (i == 3) {
                    // 播放中或者继续
                    if (controlView != null) {
                        controlView.setPlayState(ControlView.PlayState.Playing);
                    }
                }
            }
        };
    }

    /**
     * The controller is created only when the context is an Activity; otherwise it stays null.
     */
    private void createVolumeBrightnessController() {
        if (context instanceof Activity) {
            volumeBrightnessController = new VolumeBrightnessController((Activity) context);
        }
    }

    /**
     * The pending tick is removed before posting so only one is ever queued. Each tick reschedules
     * itself one second later until cancelProgressUpdate removes it.
     */
    private void scheduleProgressUpdate() {
        if (progressHandler != null) {
            progressHandler.removeMessages(0);
            progressHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    /**
     * The callback holds this view weakly, so a monitor that outlives the view does not keep it in
     * memory.
     */
    private void createNetworkMonitor() {
        networkMonitor = new NetworkMonitor(context);
        networkMonitor.setCallback(new NetworkCallback(this));
    }

    private void createOrientationMonitor() {
        orientationMonitor = new OrientationMonitor(context);
        orientationMonitor.setCallback(new VolumeCallback(this));
    }

    /**
     * Returns early while any tip is showing. Otherwise it resumes only a player in state 4 and
     * dismisses the mobile hint.
     */
    private void handle4GToWifi() {
        LogUtils.logInfo("on4GToWifi");
        if (tipsView.isShowing()) {
            return;
        }
        if (player != null && playerState == 4) {
            if (tipsView != null) {
                tipsView.dismissMobileHint();
            }
            resumeFromState(playerState);
        }
    }

    private void onNetworkReady() {
    }

    private void handleNetDisconnected() {
        ToastUtil.showToast("网络连接断开");
    }

    /**
     * Runs only while mobile play is not allowed. It pauses, hides the overlays once the video is
     * prepared, and shows the size hint for the video.
     */
    private void handleWifiTo4G() {
        LogUtils.logInfo("onWifiTo4G");
        if (!FinanceApp.getInstance().allowPlayOnMobile) {
            if (tipsView.isShowing()) {
                return;
            }
            pausePlayback();
            if (prepared) {
                gestureView.hide(PlayerOverlay.HideMode.Normal);
                controlView.hide(PlayerOverlay.HideMode.Normal);
            }
            if (tipsView != null && videoInfo != null) {
                volumeBrightnessController.hideOverlay();
                tipsView.showWifiHint(videoInfo.videoSize);
            }
        }
    }

    /**
     * Acts only in state 3. It pauses the player, shows the paused state and stops the progress
     * tick.
     */
    public void pausePlayback() {
        if (player != null && (playerState == 3 || isPlayingState())) {
            player.pause();
            updatePlayState(ControlView.PlayState.Paused);
            cancelProgressUpdate();
        }
    }

    private void pauseOnDetach() {
        if (null == player) {
            return;
        }
        pausePlayback();
    }

    /**
     * Pauses and then stops the player, sets the UI to idle, and shows the error tip with the
     * player's code and message.
     */
    private void onPlayError(int errorCode, int errorExtra, String msg) {
        pausePlayback();
        stopPlayer();
        updatePlayState(ControlView.PlayState.Idle);
        if (tipsView != null) {
            gestureView.hide(PlayerOverlay.HideMode.End);
            controlView.hide(PlayerOverlay.HideMode.End);
            tipsView.showError(errorCode, errorExtra, msg);
            if (controlView != null) {
                controlView.setCoverViewState(false);
            }
            volumeBrightnessController.hideOverlay();
        }
    }

    /**
     * Idle hides the gesture layer; every other state shows it.
     */
    private void updatePlayState(ControlView.PlayState playState) {
        if (controlView != null) {
            controlView.setPlayState(playState);
        }
        if (gestureView != null) {
            if (playState == ControlView.PlayState.Idle) {
                gestureView.hide(PlayerOverlay.HideMode.Normal);
            } else {
                gestureView.show();
            }
        }
    }

    private void stopPlayer() {
        if (player != null) {
            player.stop();
        }

    }

    /**
     * Resets the player, drops the listener fields and registers fresh ones through setupPlayer.
     * The release listener is also cleared and is not restored.
     */
    public void resetPlayer() {
        if (player != null) {
            player.reset();
        }
        clearListeners();
        setupPlayer();
    }

    /**
     * Resumes only from state 4; any other state is left as it is.
     */
    private void restartPlayer() {
        if (playerState == 4) {
            resumeFromState(playerState);
        }
    }

    private void cancelProgressUpdate() {
        if (progressHandler != null) {
            progressHandler.removeMessages(0);
        }
    }

    /**
     * Appends on top of the views already in the container, full size.
     */
    private void addToContainer(View view) {
        FrameLayout.LayoutParams params;
        params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        container.addView(view, params);
    }

    private void clearListeners() {
        preparedListener = null;
        errorListener = null;
        loadingListener = null;
        completionListener = null;
        infoListener = null;
        trackChangedListener = null;
        seekCompleteListener = null;
        renderingStartListener = null;
        gestureListener = null;
        releaseListener = null;
    }

    /**
     * Saves the position and reports the session while the player still exists. It leaves full
     * screen before stopping so the container returns to this view. It then frees the player and
     * views and sets detached. Afterwards startPlayback only logs, because player is null.
     */
    public void release() {
        if (mediaInfo != null && player != null) {
            savePlayPosition(mediaInfo.getVideoId(), currentPosition);
        }
        reportAndResetPlayTime();

        prepared = false;
        authorized = false;
        if (isFullScreen()) {
            exitFullScreen();
        }
        stopPlayer();
        clearListeners();
        if (player != null) {
            player.release();
            player = null;
        }

        if (surfaceView != null) {
            container.removeView(surfaceView);
            surfaceView = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }

        cancelProgressUpdate();
        if (gestureView != null) {
            gestureView.dismiss();
            gestureView = null;
        }
        volumeBrightnessController = null;
        if (controlView != null) {
            controlView.hide(PlayerOverlay.HideMode.End);
            controlView.reset();
            controlView = null;
        }
        if (networkMonitor != null) {
            networkMonitor.stop();
            networkMonitor = null;
        }
        if (tipsView != null) {
            tipsView.hide();
            tipsView = null;
        }
        if (orientationMonitor != null) {
            orientationMonitor.release();
            orientationMonitor = null;
        }
        if (activity != null) {
            activity = null;
        }
        detached = true;
    }

    /**
     * Keeps the player and its listeners but stops playback and pauses the monitors. It saves the
     * position and reports the session. Setting detached lets the next startMonitors restart
     * everything for the new VideoInfo.
     */
    public void resetForNewVideo() {
        prepared = false;
        authorized = false;
        gestureSeeking = false;
        seeking = false;
        detached = true;
        if (tipsView != null) {
            tipsView.hide();
        }
        if (controlView != null) {
            controlView.reset();
        }
        if (gestureView != null) {
            gestureView.reset();
        }
        if (networkMonitor != null) {
            networkMonitor.stop();
        }
        if (orientationMonitor != null) {
            orientationMonitor.pause();
        }
        if (mediaInfo != null && player != null) {
            savePlayPosition(mediaInfo.getVideoId(), currentPosition);
        }
        releaseListener = null;
        stopPlayer();
        reportAndResetPlayTime();
    }

    /**
     * Prepares again with the current data source. The back button is enabled only in full screen.
     */
    public void retryPlayback() {
        gestureSeeking = false;
        this.seeking = false;
        if (tipsView != null) {
            tipsView.hide();
        }
        if (controlView != null) {
            controlView.hide(PlayerOverlay.HideMode.Normal);
            controlView.reset();
            if (screenMode == ScreenMode.Full) {
                controlView.setBackBtnEnable(true);
            } else {
                controlView.setBackBtnEnable(false);
            }
        }
        if (gestureView != null) {
            gestureView.reset();
        }
        if (player != null) {
            if (tipsView != null) {
                tipsView.showPreparing();
                volumeBrightnessController.hideOverlay();
            }
            player.prepare();
        }
    }

    /**
     * The bar position is read before controlView.reset and written back after it. The player
     * seeks to that position before prepare, so playback resumes there.
     */
    public void retryAtPosition() {
        gestureSeeking = false;
        this.seeking = false;
        long position = controlView.getVideoPosition();
        if (tipsView != null) {
            tipsView.hide();
        }
        if (controlView != null) {
            controlView.reset();
            controlView.setVideoPosition(position);
        }
        if (gestureView != null) {
            gestureView.reset();
        }
        if (player != null) {
            if (tipsView != null) {
                tipsView.showPreparing();
                volumeBrightnessController.hideOverlay();
            }
            player.seekTo(position);
            player.prepare();
        }
    }

    /**
     * State 3 pauses; any other state goes to resumeFromState.
     */
    private void togglePlayPause() {
        if (player != null) {
            if (playerState == 3) {
                pausePlayback();
            } else {
                resumeFromState(playerState);
            }
        }
    }

    public void resumeFromState(int state) {
        // Only state 4, the one isPausedState checks, resumes in place; every other state resets
        // the player and loads the source again through startPlayback.
        if (state == 4) {
            player.start();
            scheduleProgressUpdate();
            updatePlayState(ControlView.PlayState.Playing);
        } else {
            resetPlayer();
            startPlayback();
        }
    }

    /**
     * Restarts the monitors, shows the controls and resumes a player in state 4.
     */
    public void onResume() {
        if (networkMonitor != null) {
            networkMonitor.start();
        }
        if (orientationMonitor != null) {
            orientationMonitor.start();
        }
        if (controlView != null) {
            controlView.show();
        }
        restartPlayer();
    }

    /**
     * Sets seeking before the seek so position updates are held until seek complete or first frame
     * clears it.
     */
    public void seekToPosition(int position) {
        if (player == null) {
            return;
        }
        seeking = true;
        player.seekTo(position);
    }

    private void onAuthStart(String videoId) {

    }

    /**
     * Shows the preparing tip and requests a play auth for videoInfo.vid. If videoInfo or context
     * is null, only the tip is shown and no request is made.
     */
    public void startPlayback() {
        if (player != null) {
            if (tipsView != null) {
                tipsView.showPreparing();
                if (volumeBrightnessController != null) {
                    volumeBrightnessController.hideOverlay();
                }
            }
            if (videoInfo != null && context != null) {
                HashMap<String, Object> param = RequestParams.create();
                param.put("vid", videoInfo.vid);
                ApiClient.loadVideoAuth(param, new RxSubscriber<VideoAuth>(context) {

                    @Override
                    public void onSuccess(VideoAuth videoAuth) {
                        // A null response, or a view already released or cleared, counts as an
                        // auth failure.
                        if (videoAuth == null || videoInfo == null || player == null) {
                            onAuthFailed();
                            return;
                        }
                        // authorized is set before the auth string is checked; an empty string
                        // then clears it again through onAuthFailed.
                        authorized = true;
                        String auth = videoAuth.auth;
                        if (TextUtils.isEmpty(auth)) {
                            onAuthFailed();
                            return;
                        }
                        onAuthStart(videoInfo.vid + "");
                        VidAuth vidAuth = new VidAuth();
                        vidAuth.setVid(videoAuth.aliyunVideoId);
                        vidAuth.setPlayAuth(videoAuth.auth);
                        // With the source set, prepare leads to onPrepared, which starts playback.
                        player.setDataSource(vidAuth);
                        player.prepare();
                    }

                    @Override
                    public void handleError(Throwable e) {
                        super.handleError(e);
                        onAuthFailed();
                    }
                });
            }
        } else {
            LogUtils.logInfo("mAliyunVodPlayer为空==================");
        }
    }

    /**
     * The error tip carries RETRY_ERROR_CODE, so its retry goes back to startPlayback for a new
     * auth.
     */
    private void onAuthFailed() {
        authorized = false;
        if (tipsView != null) {
            tipsView.showError(RETRY_ERROR_CODE, 0, AUTH_ERROR_MESSAGE);
        }
    }

    /**
     * Packs the session fields as strings into one JSON object under "param". The request is sent
     * through ApiClient.requestHomeSubscribe with an empty success handler; a JSON failure is only
     * logged.
     */
    private void reportPlayback(String vid, String userID, String
            videoTimeCount, String videoPlayCount, String videoStartTime, String videoContinuedTime) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("vid", vid);
            jsonObject.put("userId", userID);
            jsonObject.put("videoTimeCount", videoTimeCount);
            jsonObject.put("videoPlayCount", videoPlayCount);
            jsonObject.put("videoStartTime", videoStartTime);
            jsonObject.put("videoContinuedTime", videoContinuedTime);
            HashMap<String, Object> params = RequestParams.create();
            params.put("param", jsonObject.toString());
            ApiClient.requestHomeSubscribe(params, new RxSubscriber<Object>(context) {
                @Override
                public void onSuccess(Object data) {
                }
            });
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }
    }

    private void reportAndResetPlayTime() {
        long time = System.currentTimeMillis();
        // Reports only when a position, a duration and a start time exist. Prepared at 10000 ms
        // and reported at 70000 ms gives videoContinuedTime "60000".
        if (videoInfo != null && player != null && currentPosition > 0 && player.getDuration() > 0 && playStartTime > 0) {
            String userId = UserUtils.getGgId();
            reportPlayback("" + videoInfo.vid, userId, "" + player.getDuration(), "" + currentPosition, String.valueOf(resumePosition), String.valueOf(time - playStartTime));
        }
        // Both values are zeroed so a later call for the same session does not report again.
        resumePosition = 0;
        playStartTime = 0;
    }

    /**
     * Index 0 keeps the surface under the overlays. surfaceView must not already have a parent,
     * since Android rejects adding a view that has one.
     */
    public void addSurfaceToContainer() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        container.addView(surfaceView, 0, params);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void setScreenMode(ScreenMode screenMode) {
        if (screenMode != this.screenMode) {
            this.screenMode = screenMode;
        }
        // The activity field falls back to the context when that is an Activity, for when
        // setActivity was not called.
        if (activity == null && context instanceof Activity) {
            activity = (Activity) context;
        }
        // Full screen hides the status bar and requests savedOrientation. It moves the container
        // out of this view into android.R.id.content, and any other parent is cleared first so the
        // add does not fail.
        if (screenMode == ScreenMode.Full) {
            ActivityUtils.hideStatusBar(activity);
            ActivityUtils.findActivity(activity).setRequestedOrientation(savedOrientation);
            ViewGroup parent = ActivityUtils.findActivity(activity).findViewById(android.R.id.content);
            removeView(container);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            if (container.getParent() != null) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
            parent.addView(container, params);

        } else if (screenMode == ScreenMode.Normal) {
            ActivityUtils.showStatusBar(activity);
            ActivityUtils.findActivity(activity).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ViewGroup parent = ActivityUtils.findActivity(activity).findViewById(android.R.id.content);
            parent.removeView(container);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            if (container.getParent() != null) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
            addView(container, params);
        }
        // A VideoDetailActivity is told about the mode change; the control and gesture views then
        // adapt to the new mode.
        if (controlView != null) {
            if (activity != null && activity instanceof VideoDetailActivity) {
                ((VideoDetailActivity) activity).onPlayerModeChanged(screenMode);
            }
            controlView.applyScreenMode(screenMode, activity != null && (activity instanceof VideoDetailActivity));
        }
        if (gestureView != null) {
            gestureView.setScreenModeStatus(screenMode);
        }

    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void exitFullScreen() {
        if (this.screenMode == ScreenMode.Full) {
            ActivityUtils.showStatusBar(context);
            ActivityUtils.findActivity(context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            ViewGroup parent = ActivityUtils.findActivity(context).findViewById(android.R.id.content);
            parent.removeView(container);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            if (container.getParent() != null) {
                ((ViewGroup) container.getParent()).removeView(container);
            }
            addView(container, params);
            this.screenMode = ScreenMode.Normal;
            if (controlView != null) {
                controlView.applyScreenMode(this.screenMode, activity != null && (activity instanceof VideoDetailActivity));
            }
            if (gestureView != null) {
                gestureView.setScreenModeStatus(this.screenMode);
            }

        }
    }

    /**
     * False once release has nulled the player, whatever the stored mode.
     */
    public boolean isFullScreen() {
        return player != null && this.getCurrentScreenMode() == ScreenMode.Full;
    }

    public ScreenMode getCurrentScreenMode() {
        return screenMode;
    }

    /**
     * Positions are stored per video id in the video preferences.
     */
    private long getSavedPosition(String videoId) {
        return PreferenceHelper.getVideoPrefs().getLong(videoId);
    }

    private void savePlayPosition(String videoId, long position) {
        PreferenceHelper.getVideoPrefs().putLong2(videoId, position);
    }

    /**
     * Pushes the cached buffer and play positions to the bar unless seeking. It reschedules in
     * every case, so the tick keeps running through a seek.
     */
    private void onProgressTick(Message msg) {
        if (player != null && !seeking) {
            controlView.setVideoBufferPosition(bufferPosition);
            controlView.setVideoPosition(currentPosition);
        }
        scheduleProgressUpdate();
    }

    public void setOnPlayerReleaseListener(PlayerReleaseListener releaseListener) {
        this.releaseListener = releaseListener;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public ScreenMode getScreenMode() {
        return screenMode;
    }

    /**
     * Damps a drag offset by the video length before adding it: an hour or more divides by 10;
     * otherwise over 30 minutes by 5, over 10 by 3, over 3 by 2. The sum is clamped to
     * 0..duration. For a 20 minute video, a 90000 ms offset from 300000 becomes 30000, giving
     * 330000.
     */
    public int computeSeekPosition(long duration, long currentPosition, long movePosition) {
        int length = (int) (duration / 1000 / 60 / 60);
        // In the branch that reads it, the hour count is 0, so the minutes-within-hour value is
        // the total minutes.
        int length1 = (int) (duration / 1000 / 60 % 60);
        if (length >= 1) {
            movePosition = movePosition / 10;
        } else {
            if (length1 > 30) {
                movePosition = movePosition / 5;
            } else if (length1 > 10) {
                movePosition = movePosition / 3;
            } else if (length1 > 3) {
                movePosition = movePosition / 2;
            }
        }
        long finalPosition = currentPosition + movePosition;
        if (finalPosition < 0) {
            finalPosition = 0;
        }
        if (finalPosition > duration) {
            finalPosition = duration;
        }
        return (int) (finalPosition);
    }

    public boolean isPausedState() {
        return playerState == 4;
    }

    public boolean isPlayingState() {
        return playerState == 3;
    }

    /**
     * Forwards network events to the view and drops them once the view has been collected.
     */
    private static class NetworkCallback implements NetworkMonitor.Callback {

        private WeakReference<GGPlayerView> viewRef;

        public NetworkCallback(GGPlayerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onNetworkReady() {
            GGPlayerView view = viewRef.get();
            if (view != null) {
                view.onNetworkReady();
            }
        }

        @Override
        public void on4GToWifi() {
            GGPlayerView view = viewRef.get();
            if (view != null) {
                view.handle4GToWifi();
            }
        }

        @Override
        public void onNetDisconnected() {
            GGPlayerView view = viewRef.get();
            if (view != null) {
                view.handleNetDisconnected();
            }
        }

        @Override
        public void onWifiTo4G() {
            GGPlayerView view = viewRef.get();
            if (view != null) {
                view.handleWifiTo4G();
            }
        }
    }

    /**
     * In full screen it switches to normal and back to full, so the new savedOrientation is
     * requested again. In normal mode it enters full screen.
     */
    private void toggleFullScreenOnRotate(int orientation) {
        if (screenMode == ScreenMode.Full) {
            this.setScreenMode(ScreenMode.Normal);
            this.setScreenMode(ScreenMode.Full);
        } else if (screenMode == ScreenMode.Normal) {
            this.setScreenMode(ScreenMode.Full);
        }
    }

    /**
     * Leaves full screen; normal mode is left as it is.
     */
    private void restoreNormalOnRotate(int orientation) {
        if (screenMode == ScreenMode.Full) {
            setScreenMode(ScreenMode.Normal);
        }
    }

    /**
     * Forwards orientation events through a weak reference. The new orientation is stored in the
     * static savedOrientation before the toggle, so setScreenMode requests it.
     */
    private static class VolumeCallback implements OrientationMonitor.OrientationCallback {

        private WeakReference<GGPlayerView> viewRef;

        public VolumeCallback(GGPlayerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onOrientationChanged(int orientation) {
            GGPlayerView view = viewRef.get();
            if (view != null) {
                savedOrientation = orientation;
                view.toggleFullScreenOnRotate(orientation);
            }

        }

        @Override
        public void onOrientationRestored(int orientation) {
            GGPlayerView view = viewRef.get();
            if (view != null) {
                view.restoreNormalOnRotate(orientation);
            }
        }
    }

    /**
     * startPlayback reads vid from this, and the mobile hint reads videoSize, so it must be set
     * before playback starts.
     */
    public void setData(VideoInfo data) {
        videoInfo = data;
        if (controlView != null) {
            controlView.setVideoInfo(videoInfo);
        }
    }

    public void setScreenBrightness(int brightness) {
        this.screenBrightness = brightness;
    }

    public VideoInfo getData() {
        return videoInfo;
    }

    /**
     * The back button is enabled only when the title is hidden.
     */
    public void setTitleViewVisibile(boolean visibile) {
        if (controlView != null) {
            controlView.setTitleVisibility(visibile);
            controlView.setBackBtnEnable(visibile ? false : true);
        }
    }

    /**
     * Created during field initialization, so it runs on the looper of the thread that builds the
     * view. Only message 0 is used, as the progress tick.
     */
    private static class ProgressHandler extends Handler {
        private WeakReference<GGPlayerView> viewRef;

        ProgressHandler(GGPlayerView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            GGPlayerView view = viewRef.get();
            if (view != null) {
                view.onProgressTick(msg);
            }
            super.handleMessage(msg);
        }
    }

}
