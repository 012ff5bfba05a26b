/*
 * Stand-in for the Aliyun video player SDK (com.aliyun.player), written from the app's callers.
 * A player that decodes nothing and shows nothing (the display it is given is ignored) but goes
 * through a real player's states on the main thread and reports them: loading and prepared after
 * prepare, rendering start on the first start, the position every second while started, seek
 * completion, completion at the end of the video, and an error for a source it cannot play.
 * The video's id comes from the source; its length from the video meta that a play auth carries
 * (base64 JSON with VideoMeta.Duration in seconds), else it is unknown (0) and playback runs on.
 */
package com.aliyun.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorCode;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.VidAuth;

import org.json.JSONObject;

class SilentAliPlayer implements AliPlayer {
    private static final long TICK_MS = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private VidAuth mSource;
    private MediaInfo mMediaInfo;
    private int mState = idle;
    private boolean mAutoPlay;
    private boolean mRendered;
    private float mVolume = 1f;
    /** The position while not started; while started, the uptime at which position 0 was. */
    private long mPosition;
    private long mZeroUptime;

    private OnPreparedListener mOnPrepared;
    private OnErrorListener mOnError;
    private OnLoadingStatusListener mOnLoading;
    private OnCompletionListener mOnCompletion;
    private OnInfoListener mOnInfo;
    private OnSeekCompleteListener mOnSeekComplete;
    private OnRenderingStartListener mOnRenderingStart;
    private OnStateChangedListener mOnStateChanged;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mState != started) return;
            long duration = getDuration();
            long position = currentPosition();
            if (duration > 0 && position >= duration) {
                mPosition = duration;
                info(InfoCode.CurrentPosition, duration);
                setState(completion);
                if (mOnCompletion != null) mOnCompletion.onCompletion();
                return;
            }
            info(InfoCode.CurrentPosition, position);
            mHandler.postDelayed(this, TICK_MS);
        }
    };

    private long currentPosition() {
        return mState == started ? SystemClock.uptimeMillis() - mZeroUptime : mPosition;
    }

    private void setState(int state) {
        if (mState == state) return;
        mState = state;
        if (mOnStateChanged != null) mOnStateChanged.onStateChanged(state);
    }

    private void info(InfoCode code, long value) {
        if (mOnInfo != null) mOnInfo.onInfo(new InfoBean(code, value));
    }

    /** The video length in ms from the play auth's VideoMeta, or 0 when it carries none. */
    private static int durationFromPlayAuth(String playAuth) {
        try {
            JSONObject auth = new JSONObject(new String(Base64.decode(playAuth, Base64.DEFAULT), "UTF-8"));
            return (int) (auth.getJSONObject("VideoMeta").getDouble("Duration") * 1000);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public void setDataSource(VidAuth vidAuth) {
        mSource = vidAuth;
        setState(initalized);
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    /**
     * The surface is dropped as well, so nothing is ever drawn, whereas the SDK's player renders
     * the decoded video onto the surface it is given.
     */
    @Override
    public void setSurface(android.view.Surface surface) {
    }

    /**
     * The listener is not kept, so no video size is ever reported, unlike the SDK's player, which
     * reports the width and height of the video it decodes.
     */
    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
    }

    /**
     * Does nothing, as no frame has been drawn that could be drawn again.
     */
    @Override
    public void redraw() {
    }

    @Override
    public void prepare() {
        mHandler.removeCallbacks(mTick);
        final VidAuth source = mSource;
        mHandler.post(() -> {
            if (source != mSource) return;
            if (source == null || TextUtils.isEmpty(source.getVid()) || TextUtils.isEmpty(source.getPlayAuth())) {
                setState(error);
                if (mOnError != null) {
                    mOnError.onError(new ErrorInfo(ErrorCode.ERROR_INVALID_SOURCE, "no video id or play auth"));
                }
                return;
            }
            if (mOnLoading != null) mOnLoading.onLoadingBegin();
            mMediaInfo = new MediaInfo(source.getVid(), durationFromPlayAuth(source.getPlayAuth()));
            mRendered = false;
            setState(prepared);
            if (mOnLoading != null) mOnLoading.onLoadingEnd();
            if (mOnPrepared != null) mOnPrepared.onPrepared();
            if (mAutoPlay && mState == prepared) {
                start();
                info(InfoCode.AutoPlayStart, 0);
            }
        });
    }

    @Override
    public void start() {
        if (mState != prepared && mState != paused && mState != completion) return;
        if (mState == completion) mPosition = 0;
        mZeroUptime = SystemClock.uptimeMillis() - mPosition;
        setState(started);
        if (!mRendered) {
            mRendered = true;
            if (mOnRenderingStart != null) mOnRenderingStart.onRenderingStart();
        }
        mHandler.removeCallbacks(mTick);
        mHandler.postDelayed(mTick, TICK_MS);
    }

    @Override
    public void pause() {
        if (mState != started) return;
        mPosition = currentPosition();
        mHandler.removeCallbacks(mTick);
        setState(paused);
    }

    @Override
    public void stop() {
        if (mState == idle) return;
        mPosition = currentPosition();
        mHandler.removeCallbacks(mTick);
        setState(stopped);
    }

    @Override
    public void reset() {
        mHandler.removeCallbacksAndMessages(null);
        mSource = null;
        mMediaInfo = null;
        mPosition = 0;
        setState(idle);
    }

    @Override
    public void release() {
        reset();
        mOnPrepared = null;
        mOnError = null;
        mOnLoading = null;
        mOnCompletion = null;
        mOnInfo = null;
        mOnSeekComplete = null;
        mOnRenderingStart = null;
        mOnStateChanged = null;
    }

    @Override
    public void seekTo(long position) {
        long duration = getDuration();
        long target = Math.max(0, duration > 0 ? Math.min(position, duration) : position);
        mPosition = target;
        if (mState == started) mZeroUptime = SystemClock.uptimeMillis() - target;
        mHandler.post(() -> {
            if (mOnSeekComplete != null) mOnSeekComplete.onSeekComplete();
            info(InfoCode.CurrentPosition, currentPosition());
        });
    }

    @Override
    public long getDuration() {
        return mMediaInfo == null ? 0 : mMediaInfo.getDuration();
    }

    @Override
    public MediaInfo getMediaInfo() {
        return mMediaInfo;
    }

    /** No stream is opened, so there is no track. */
    @Override
    public TrackInfo currentTrack(int type) {
        return null;
    }

    @Override
    public boolean isAutoPlay() {
        return mAutoPlay;
    }

    @Override
    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    @Override
    public float getVolume() {
        return mVolume;
    }

    @Override
    public void setVolume(float volume) {
        mVolume = volume;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPrepared = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnError = listener;
    }

    @Override
    public void setOnLoadingStatusListener(OnLoadingStatusListener listener) {
        mOnLoading = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletion = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfo = listener;
    }

    /** Tracks never change here: there is only the one source. */
    @Override
    public void setOnTrackChangedListener(OnTrackChangedListener listener) {
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekComplete = listener;
    }

    @Override
    public void setOnRenderingStartListener(OnRenderingStartListener listener) {
        mOnRenderingStart = listener;
    }

    @Override
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        mOnStateChanged = listener;
    }
}
