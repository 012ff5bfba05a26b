/*
 * Wraps an AliPlayer in a FrameLayout with layers stacked bottom to top: the render surface, the
 * control view, then five centred tips that start hidden. setAuthInfo begins playback: it resets
 * the position and the controls, then calls prepare, which may show the mobile-network tip instead
 * of loading. From then on the player's listeners drive the tips, the control bars and the public
 * listeners. Touches go to a GestureDetector whose scroll callback fixes one drag mode per
 * gesture, and the touch listener ends that drag on up or cancel. The host must forward onResume,
 * onStop, onBackPressed and onDestroy.
 */
package com.eldanex.aliplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.VidAuth;
import com.eldanex.aliplayer.control.ControlComponent;
import com.eldanex.aliplayer.control.ControlView;
import com.eldanex.aliplayer.databinding.AlivcDialogErrorBinding;
import com.eldanex.aliplayer.databinding.AlivcDialogGestureBinding;
import com.eldanex.aliplayer.databinding.AlivcDialogLoadingBinding;
import com.eldanex.aliplayer.databinding.AlivcDialogNetchangeBinding;
import com.eldanex.aliplayer.databinding.AlivcDialogSeekBinding;
import com.eldanex.aliplayer.util.ScreenMode;
import com.eldanex.aliplayer.util.TimeFormatter;

/**
 * The short-video player: an Aliyun player drawing on a texture view, its control view, the
 * loading, error and mobile-network tips, and the gesture layer (tap to pause or play, double
 * tap, drag across to seek, drag up and down to change the volume) with its seek and volume
 * dialogs. Full screen turns the activity to landscape over its whole window.
 */
public class AliyunVodPlayerView extends FrameLayout {

    public interface OnScreenModelChangeListener {
        void onScreenModeChange(ScreenMode screenMode);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }

    public interface OnFirstFrameStartListener {
        void onFirstFrameStart();
    }

    public interface OnPlayerDoubleClickListener {
        void onDoubleClick(MotionEvent event);
    }

    public interface OnPlayerProgressChangeListener {
        void onCurrentProgressChange(long currentProgress);

        void onBufferProgressChange(long bufferProgress);

        void onTotalProgressChange(long totalProgress);
    }

    /**
     * Created from the application context in the constructor, and released in onDestroy.
     */
    private final AliPlayer player;
    private final ControlView controlView;
    private final AlivcDialogLoadingBinding loadingTip;
    private final AlivcDialogErrorBinding errorTip;
    private final AlivcDialogNetchangeBinding netChangeTip;
    private final AlivcDialogSeekBinding seekTip;
    private final AlivcDialogGestureBinding volumeTip;

    private OnScreenModelChangeListener screenModeListener;
    private OnVideoSizeChangedListener videoSizeListener;
    private OnFirstFrameStartListener firstFrameListener;
    private OnPlayerDoubleClickListener doubleClickListener;
    private OnPlayerProgressChangeListener progressListener;

    private VidAuth vidAuth;
    private ScreenMode screenMode = ScreenMode.Small;
    /**
     * Mirrors the last state the player reported, so switchPlayerState, onResume and onStop decide
     * from it rather than asking the player.
     */
    private int playerState = IPlayer.idle;
    /**
     * Last known playback position in ms, updated by CurrentPosition info events and by seekTo; a
     * horizontal drag measures its target from it.
     */
    private long position;
    /**
     * Set when the user taps continue on the mobile-network tip, and not cleared by setAuthInfo,
     * so later videos skip the tip.
     */
    private boolean mobileAllowed;
    /**
     * Chosen on the first scroll of a gesture and reset on up or cancel, so one drag cannot switch
     * between seek and volume halfway.
     */
    private int dragMode; // 0 none, 1 seek, 2 volume
    private long seekTarget;
    /**
     * Volume when the volume drag began; each scroll applies the whole offset to it rather than
     * adding per event.
     */
    private float startVolume;

    public AliyunVodPlayerView(Context context) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        player = AliPlayerFactory.createAliPlayer(context.getApplicationContext());
        // Auto play lets the player start by itself once prepared, so prepare() never calls start.
        player.setAutoPlay(true);

        TextureRenderView renderView = new TextureRenderView(context);
        renderView.setRenderCallback(new RenderView.RenderCallback() {
            @Override
            public void onSurfaceAvailable(Surface surface) {
                // The player gets a surface only once the texture view reports one, and is given
                // null when the texture is destroyed.
                player.setSurface(surface);
            }

            @Override
            public void onSurfaceSizeChanged(int width, int height) {
                // Asks the player to draw again for the new surface size, which changes for
                // example when full screen rotates the activity.
                player.redraw();
            }

            @Override
            public void onSurfaceDestroyed() {
                player.setSurface(null);
            }
        });
        // Added first so the controls and tips draw above the video.
        addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        controlView = new ControlView(context);
        controlView.setOnPlayStateClickListener(this::switchPlayerState);
        // Back only returns to small mode; isReverse does not matter there because small mode
        // always requests portrait.
        controlView.setOnBackClickListener(() -> changeScreenMode(ScreenMode.Small, true));
        // Toggles the mode; entering full screen this way requests reverse landscape, since
        // isReverse is true.
        controlView.setOnScreenModeClickListener(() -> changeScreenMode(
                screenMode == ScreenMode.Full ? ScreenMode.Small : ScreenMode.Full, true));
        controlView.setOnSeekListener(new ControlView.OnSeekListener() {
            @Override
            public void onSeekStart(int position) {
            }

            @Override
            public void onSeekProgress(int position) {
            }

            @Override
            public void onSeekEnd(int position) {
                // Only releasing the seek bar seeks; start and progress are ignored, so the player
                // does not seek while the bar is dragged.
                seekTo(position);
            }
        });
        addView(controlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        loadingTip = AlivcDialogLoadingBinding.inflate(inflater, this, false);
        errorTip = AlivcDialogErrorBinding.inflate(inflater, this, false);
        netChangeTip = AlivcDialogNetchangeBinding.inflate(inflater, this, false);
        seekTip = AlivcDialogSeekBinding.inflate(inflater, this, false);
        volumeTip = AlivcDialogGestureBinding.inflate(inflater, this, false);
        // Each tip is wrap-sized and centred, added after the control view so it draws on top, and
        // hidden until an event or gesture shows it.
        for (View tip : new View[]{loadingTip.getRoot(), errorTip.getRoot(), netChangeTip.getRoot(),
                seekTip.getRoot(), volumeTip.getRoot()}) {
            tip.setVisibility(GONE);
            addView(tip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    android.view.Gravity.CENTER));
        }
        // Retry prepares the same vidAuth again, which can still stop at the mobile-network tip.
        errorTip.retry.setOnClickListener(v -> {
            errorTip.getRoot().setVisibility(GONE);
            prepare();
        });
        netChangeTip.continuePlay.setOnClickListener(v -> {
            // Consent is recorded before prepare, otherwise prepare would show this tip again.
            mobileAllowed = true;
            netChangeTip.getRoot().setVisibility(GONE);
            prepare();
        });
        netChangeTip.stopPlay.setOnClickListener(v -> {
            netChangeTip.getRoot().setVisibility(GONE);
            // Playback stays stopped; a later setAuthInfo or retry shows the tip again while on
            // mobile data.
            player.stop();
        });

        setPlayerListeners();
        setGestures(context);
    }

    private void setPlayerListeners() {
        player.setOnLoadingStatusListener(new IPlayer.OnLoadingStatusListener() {
            @Override
            public void onLoadingBegin() {
                loadingTip.getRoot().setVisibility(VISIBLE);
            }

            @Override
            public void onLoadingProgress(int percent, float netSpeed) {
                // Shows the load percentage, e.g. 45 becomes "45%"; netSpeed is not displayed.
                loadingTip.netSpeed.setText(percent + "%");
            }

            @Override
            public void onLoadingEnd() {
                loadingTip.getRoot().setVisibility(GONE);
            }
        });
        player.setOnPreparedListener(() -> {
            loadingTip.getRoot().setVisibility(GONE);
            long duration = player.getDuration();
            // The control view takes the duration as an int of ms, which holds about 24 days; the
            // listener gets the full long.
            controlView.setMediaDuration((int) duration);
            if (progressListener != null) {
                progressListener.onTotalProgressChange(duration);
            }
        });
        player.setOnRenderingStartListener(() -> {
            if (firstFrameListener != null) {
                firstFrameListener.onFirstFrameStart();
            }
        });
        player.setOnVideoSizeChangedListener((width, height) -> {
            if (videoSizeListener != null) {
                videoSizeListener.onVideoSizeChanged(width, height);
            }
        });
        player.setOnInfoListener(infoBean -> {
            // Both position and buffered position arrive in the info's extra value; other codes
            // are ignored.
            if (infoBean.getCode() == InfoCode.CurrentPosition) {
                position = infoBean.getExtraValue();
                controlView.setVideoPosition((int) position);
                if (progressListener != null) {
                    progressListener.onCurrentProgressChange(position);
                }
            } else if (infoBean.getCode() == InfoCode.BufferedPosition) {
                controlView.setVideoBufferPosition((int) infoBean.getExtraValue());
                if (progressListener != null) {
                    progressListener.onBufferProgressChange(infoBean.getExtraValue());
                }
            }
        });
        // Any player error swaps the loading tip for the error tip, whose retry button calls
        // prepare.
        player.setOnErrorListener(errorInfo -> {
            loadingTip.getRoot().setVisibility(GONE);
            errorTip.getRoot().setVisibility(VISIBLE);
        });
        player.setOnCompletionListener(() -> {
            // Short videos play round and round.
            player.seekTo(0);
            // Seeking to 0 and starting loops the same source without calling prepare again.
            player.start();
        });
        player.setOnStateChangedListener(newState -> {
            playerState = newState;
            // Only started counts as playing; prepared, paused, stopped and every other state show
            // not playing.
            controlView.setPlayState(newState == IPlayer.started
                    ? ControlView.PlayState.Playing : ControlView.PlayState.NotPlaying);
        });
    }

    private void setGestures(Context context) {
        GestureDetector detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true on down lets the detector deliver the later tap, double tap and
                // scroll events of the gesture.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A single tap is confirmed only after the double-tap timeout, so a double tap
                // does not also toggle playback.
                switchPlayerState();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleClickListener != null) {
                    doubleClickListener.onDoubleClick(e);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent down, MotionEvent e, float dx, float dy) {
                // The down event can be null, and a zero width or height would be divided by
                // below.
                if (down == null || getWidth() == 0 || getHeight() == 0) return false;
                float moveX = e.getX() - down.getX();
                float moveY = e.getY() - down.getY();
                if (dragMode == 0) {
                    // The larger offset from the down point on the first scroll picks the mode, a
                    // tie choosing seek.
                    dragMode = Math.abs(moveX) >= Math.abs(moveY) ? 1 : 2;
                    startVolume = player.getVolume();
                }
                if (dragMode == 1) {
                    long duration = player.getDuration();
                    // A full-width drag moves by the whole duration, clamped to 0..duration; e.g.
                    // a 60000 ms video at 10000 ms dragged 270 px right on a 1080 px view targets
                    // 10000 + 0.25 × 60000 = 25000 ms.
                    seekTarget = Math.max(0, Math.min(duration, position + (long) (moveX / getWidth() * duration)));
                    seekTip.gestureText.setText(TimeFormatter.format(seekTarget));
                    seekTip.totalText.setText(" / " + TimeFormatter.format(duration));
                    seekTip.getRoot().setVisibility(VISIBLE);
                } else {
                    // A full-height drag changes the volume by 1.0, and moving up raises it
                    // because y grows downward; e.g. from 0.5, moving up 270 px on a 1080 px view
                    // gives 0.5 + 0.25 = 0.75, shown as 75%.
                    float volume = Math.max(0f, Math.min(1f, startVolume - moveY / getHeight()));
                    player.setVolume(volume);
                    volumeTip.gestureText.setText((int) (volume * 100) + "%");
                    volumeTip.getRoot().setVisibility(VISIBLE);
                }
                return true;
            }
        });
        setOnTouchListener((v, event) -> {
            // The detector sees every event, but the end of a drag is handled here because the
            // detector has no callback for the end of a scroll.
            detector.onTouchEvent(event);
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (dragMode == 1) {
                    // Seeks once, at the end of a horizontal drag, to the target from onScroll.
                    seekTo((int) seekTarget);
                }
                dragMode = 0;
                seekTip.getRoot().setVisibility(GONE);
                volumeTip.getRoot().setVisibility(GONE);
            }
            // Consuming every touch keeps the whole gesture coming to this listener.
            return true;
        });
    }

    private void prepare() {
        // Nothing to play until setAuthInfo supplies a source.
        if (vidAuth == null) return;
        // On mobile data without consent, nothing is prepared until the tip's continue button is
        // pressed.
        if (isMobileNetwork() && !mobileAllowed) {
            netChangeTip.getRoot().setVisibility(VISIBLE);
            return;
        }
        errorTip.getRoot().setVisibility(GONE);
        player.setDataSource(vidAuth);
        player.prepare();
    }

    private boolean isMobileNetwork() {
        ConnectivityManager manager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Only a connected mobile network counts; no connectivity service or no active network
        // reads as not mobile.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    private void switchPlayerState() {
        if (playerState == IPlayer.started) {
            player.pause();
        } else if (playerState == IPlayer.paused || playerState == IPlayer.prepared) {
            player.start();
        }
    }

    private Activity getActivity() {
        Context context = getContext();
        // Walks through wrapper contexts to their base contexts; the result is null when the view
        // was not created inside an Activity.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setOnScreenModelChangeListener(OnScreenModelChangeListener listener) {
        screenModeListener = listener;
    }

    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        videoSizeListener = listener;
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener listener) {
        firstFrameListener = listener;
    }

    public void setOnPlayerDoubleClickListener(OnPlayerDoubleClickListener listener) {
        doubleClickListener = listener;
    }

    public void setOnPlayerProgressChangeListener(OnPlayerProgressChangeListener listener) {
        progressListener = listener;
    }

    /**
     * Plays the video of this id and play auth from its start.
     */
    public void setAuthInfo(VidAuth vidAuth) {
        this.vidAuth = vidAuth;
        // Reset before prepare, so a seek drag made before the first position event measures from
        // the start.
        position = 0;
        controlView.reset();
        prepare();
    }

    public void setTitleText(String title) {
        controlView.setTitleText(title);
    }

    public void seekTo(int position) {
        // Set at once, so a drag started before the next position event measures from the new
        // place.
        this.position = position;
        player.seekTo(position);
    }

    /**
     * Full screen turns the activity to landscape and lays the player over its whole window;
     * small puts it back in its page upright.
     */
    public void changeScreenMode(ScreenMode mode, boolean isReverse) {
        // A request for the current mode returns early, so the orientation is not requested again
        // and the listener is not called twice.
        if (mode == screenMode) return;
        screenMode = mode;
        Activity activity = getActivity();
        // Without an Activity only the control view and the listener are updated.
        if (activity != null) {
            if (mode == ScreenMode.Full) {
                activity.setRequestedOrientation(isReverse
                        ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        controlView.setScreenModeStatus(mode);
        if (screenModeListener != null) {
            screenModeListener.onScreenModeChange(mode);
        }
    }

    /**
     * Back leaves full screen first; it is handled here only then.
     */
    public boolean onBackPressed() {
        // The host should finish or go back only when this returns false.
        if (screenMode == ScreenMode.Full) {
            changeScreenMode(ScreenMode.Small, false);
            return true;
        }
        return false;
    }

    public void stopPlay() {
        // Hides the loading and error tips along with stopping; the mobile-network tip is left as
        // it is.
        player.stop();
        loadingTip.getRoot().setVisibility(GONE);
        errorTip.getRoot().setVisibility(GONE);
    }

    public void onResume() {
        // Resumes only from paused, which includes a video the user paused by tapping.
        if (playerState == IPlayer.paused) {
            player.start();
        }
    }

    public void onStop() {
        if (playerState == IPlayer.started) {
            player.pause();
        }
    }

    public void onDestroy() {
        // Releases the player and detaches the view, so the view must not be used afterwards.
        player.stop();
        player.release();
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }
}
