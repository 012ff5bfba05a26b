/*
 * Wraps one IjkMediaPlayer in a small state machine. start opens the stream from idle, and the
 * engine's prepared, info, error and completion callbacks move currentState. restart and pause
 * step it by hand, and release takes it back to idle. Each change made through setCurrentState
 * goes to the controller, and error or completion also goes to the listener. Screen mode is kept
 * apart from play state, and entering or leaving full screen also asks the hosting activity for
 * landscape or portrait. setUp must come before start, which reads the url.
 */
package com.eldanex.media;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.eldanex.finance.room.chatmsg.chatbase.ChatMessage;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.media.live.LiveRoomControllerView;
import com.eldanex.media.live.VideoPlayerHolder;

import java.util.Map;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The live room's player view: plays a stream through the media engine and tells its controller
 * and its listener each state the engine goes through, and each screen mode.
 */
public class FVideoPlayer extends FrameLayout {

    /**
     * The buffering pair records whether the stream was paused when buffering began, so
     * buffering's end can go back to the right state.
     */
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_BUFFERING_PLAYING = 5;
    public static final int STATE_BUFFERING_PAUSED = 6;
    public static final int STATE_COMPLETED = 7;

    public static final int MODE_NORMAL = 0;
    public static final int MODE_FULL_SCREEN = -1;
    public static final int MODE_TINY_WINDOW = 1;

    /** Told when the stream stops of itself: an error, or its end. */
    public interface PlayerStateListener {
        void onStateChanged(int oldState, int newState);
    }

    private LiveRoomControllerView controller;
    private PlayerStateListener stateListener;
    private IMediaPlayer mediaPlayer;
    private String url;
    /**
     * releasePlayer puts this back to idle, the only state start accepts.
     */
    private int currentState = STATE_IDLE;
    private int currentMode = MODE_NORMAL;

    public FVideoPlayer(Context context) {
        this(context, null);
    }

    public FVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setController(LiveRoomControllerView controller) {
        // Takes the old overlay out first, so only one controller sits in the view.
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        // Reset before attaching; the new controller hears no play state until the next
        // setCurrentState.
        controller.reset();
        controller.setVideoPlayer(this);
        addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public LiveRoomControllerView getController() {
        return controller;
    }

    public void setOnPlayerStateListener(PlayerStateListener listener) {
        stateListener = listener;
    }

    /** The stream to play; the engine takes no request headers. */
    public void setUp(String url, Map<String, String> headers) {
        // headers is ignored and only the url is kept; nothing is opened until start.
        this.url = url;
    }

    public void start() {
        // Any state but idle means a player already exists, so the call does nothing; restart
        // calls releasePlayer first for this reason.
        if (currentState != STATE_IDLE) {
            return;
        }
        VideoPlayerHolder.getInstance().setPlayer(this);
        mediaPlayer = new IjkMediaPlayer();
        // Playback begins as soon as the engine is prepared; STATE_PLAYING comes later, from the
        // info callback.
        mediaPlayer.setOnPreparedListener(mp -> {
            setCurrentState(STATE_PREPARED);
            mp.start();
        });
        mediaPlayer.setOnInfoListener((mp, what, extra) -> {
            // Playing is reported when the first audio is rendered, not when start is called.
            if (what == IMediaPlayer.MEDIA_INFO_AUDIO_RENDERING_START) {
                setCurrentState(STATE_PLAYING);
            } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {
                // Buffering from a pause gives BUFFERING_PAUSED, which goes back to PAUSED when
                // buffering ends; otherwise it goes through BUFFERING_PLAYING to PLAYING.
                setCurrentState(currentState == STATE_PAUSED ? STATE_BUFFERING_PAUSED : STATE_BUFFERING_PLAYING);
            } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {
                setCurrentState(currentState == STATE_BUFFERING_PAUSED ? STATE_PAUSED : STATE_PLAYING);
            }
            return true;
        });
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            setCurrentState(STATE_ERROR);
            return true;
        });
        mediaPlayer.setOnCompletionListener(mp -> setCurrentState(STATE_COMPLETED));
        // Set before setDataSource, so a throw there goes from PREPARING to ERROR and the listener
        // hears it.
        setCurrentState(STATE_PREPARING);
        try {
            mediaPlayer.setDataSource(url);
            // Returns at once; the prepared callback starts playback later.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtils.printThrowable(e);
            setCurrentState(STATE_ERROR);
        }
    }

    /** Goes on from a pause; a finished or failed stream is opened again. */
    public void restart() {
        // Paused goes to playing, buffering-paused to buffering-playing, and completed or error to
        // a fresh player; idle, preparing, prepared and playing do nothing.
        if (currentState == STATE_PAUSED) {
            mediaPlayer.start();
            setCurrentState(STATE_PLAYING);
        } else if (currentState == STATE_BUFFERING_PAUSED) {
            mediaPlayer.start();
            setCurrentState(STATE_BUFFERING_PLAYING);
        } else if (currentState == STATE_COMPLETED || currentState == STATE_ERROR) {
            // Sets the state to idle, so the guard in start lets the new player through.
            releasePlayer();
            start();
        }
    }

    public void pause() {
        // Only the two playing states can pause; in any other state the engine is left alone.
        if (currentState == STATE_PLAYING) {
            mediaPlayer.pause();
            setCurrentState(STATE_PAUSED);
        } else if (currentState == STATE_BUFFERING_PLAYING) {
            mediaPlayer.pause();
            setCurrentState(STATE_BUFFERING_PAUSED);
        }
    }

    /** Stops the stream and leaves full screen; the controls go back to their first state. */
    public void release() {
        // Leaves full screen and the tiny window first, so the activity goes back to portrait and
        // the controller hears MODE_NORMAL.
        exitFullScreen();
        exitTinyWindow();
        releasePlayer();
        if (controller != null) {
            controller.reset();
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Set directly, not through setCurrentState, so neither the controller nor the listener
        // hears this idle; release resets the controller itself.
        currentState = STATE_IDLE;
    }

    /**
     * The controller hears every state set; the listener only the stream's error or end, so what
     * it does about it (another state, the stream asked for again) does not call it back.
     */
    public void setCurrentState(int state) {
        int oldState = currentState;
        currentState = state;
        if (controller != null) {
            controller.onPlayStateChanged(state);
        }
        // oldState != state keeps a repeat from being reported twice: an error set while already
        // in STATE_ERROR reaches only the controller.
        if (stateListener != null && oldState != state && (state == STATE_ERROR || state == STATE_COMPLETED)) {
            stateListener.onStateChanged(oldState, state);
        }
    }

    public int getCurrentState() {
        return currentState;
    }

    /** Shows a line of the room chat over the video. */
    public void addChatMessage(ChatMessage message) {
        if (controller != null) {
            // The message is dropped when no controller is attached.
            controller.showBarrage(message);
        }
    }

    public boolean isPlaying() {
        // False while buffering, even when playback has not been paused.
        return currentState == STATE_PLAYING;
    }

    public boolean isPaused() {
        return currentState == STATE_PAUSED;
    }

    public boolean isBufferingPlaying() {
        return currentState == STATE_BUFFERING_PLAYING;
    }

    public boolean isBufferingPaused() {
        return currentState == STATE_BUFFERING_PAUSED;
    }

    public boolean isNormal() {
        return currentMode == MODE_NORMAL;
    }

    public boolean isFullScreen() {
        return currentMode == MODE_FULL_SCREEN;
    }

    public boolean isTinyWindow() {
        return currentMode == MODE_TINY_WINDOW;
    }

    public void enterFullScreen() {
        if (currentMode != MODE_FULL_SCREEN) {
            // Full screen here only asks for landscape and tells the controller; this view's own
            // layout is left as it is.
            setOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setMode(MODE_FULL_SCREEN);
        }
    }

    public boolean exitFullScreen() {
        if (currentMode != MODE_FULL_SCREEN) {
            return false;
        }
        setOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setMode(MODE_NORMAL);
        return true;
    }

    public boolean exitTinyWindow() {
        if (currentMode != MODE_TINY_WINDOW) {
            return false;
        }
        setMode(MODE_NORMAL);
        return true;
    }

    private void setMode(int mode) {
        currentMode = mode;
        if (controller != null) {
            controller.onPlayModeChanged(mode);
        }
    }

    private void setOrientation(int orientation) {
        Context context = getContext();
        // Unwraps ContextWrappers, such as a ContextThemeWrapper, down to the Activity; if none is
        // found, no orientation is requested.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            ((Activity) context).setRequestedOrientation(orientation);
        }
    }
}
