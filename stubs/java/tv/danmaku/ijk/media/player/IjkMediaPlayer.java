/*
 * Stand-in for ijkplayer (tv.danmaku.ijk.media.player), written from the app's callers.
 * A player that decodes nothing and plays no sound, but goes through a real player's states on
 * the main thread and reports them: prepared after prepareAsync, audio rendering start on the
 * first start, seek completion, and for a missing source an error followed (when the error
 * listener does not handle it) by completion. The position runs on a clock while playing; the
 * length is unknown (0), as nothing is decoded. Options, wake mode and stream type are accepted
 * and have nothing to act on.
 */
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import java.io.IOException;

public class IjkMediaPlayer implements IMediaPlayer {
    public static final int OPT_CATEGORY_FORMAT = 1;
    public static final int OPT_CATEGORY_PLAYER = 4;

    public interface OnNativeInvokeListener {
        boolean onNativeInvoke(int what, Bundle args);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mPath;
    private boolean mPrepared;
    private boolean mPlaying;
    private boolean mRendered;
    /** The position while not playing; while playing, the uptime at which position 0 was. */
    private long mPosition;
    private long mZeroUptime;

    private OnPreparedListener mOnPrepared;
    private OnCompletionListener mOnCompletion;
    private OnSeekCompleteListener mOnSeekComplete;
    private OnErrorListener mOnError;
    private OnInfoListener mOnInfo;

    public void setOption(int category, String name, long value) {
    }

    public void setOption(int category, String name, String value) {
    }

    public void setOnNativeInvokeListener(OnNativeInvokeListener listener) {
    }

    @Override
    public void setDataSource(String path) throws IOException {
        mPath = path;
    }

    @Override
    public void prepareAsync() {
        final String path = mPath;
        mHandler.post(() -> {
            if (TextUtils.isEmpty(path)) {
                if (mOnError == null || !mOnError.onError(this, MEDIA_ERROR_UNKNOWN, 0)) {
                    if (mOnCompletion != null) mOnCompletion.onCompletion(this);
                }
                return;
            }
            mPrepared = true;
            if (mOnPrepared != null) mOnPrepared.onPrepared(this);
        });
    }

    @Override
    public void start() {
        if (!mPrepared || mPlaying) return;
        mZeroUptime = SystemClock.uptimeMillis() - mPosition;
        mPlaying = true;
        if (!mRendered) {
            mRendered = true;
            mHandler.post(() -> {
                if (mOnInfo != null) mOnInfo.onInfo(this, MEDIA_INFO_AUDIO_RENDERING_START, 0);
            });
        }
    }

    @Override
    public void pause() {
        if (!mPlaying) return;
        mPosition = getCurrentPosition();
        mPlaying = false;
    }

    @Override
    public void stop() {
        pause();
        mPrepared = false;
    }

    @Override
    public void reset() {
        mHandler.removeCallbacksAndMessages(null);
        mPath = null;
        mPrepared = false;
        mPlaying = false;
        mRendered = false;
        mPosition = 0;
    }

    @Override
    public void release() {
        reset();
        mOnPrepared = null;
        mOnCompletion = null;
        mOnSeekComplete = null;
        mOnError = null;
        mOnInfo = null;
    }

    @Override
    public void seekTo(long msec) {
        mPosition = Math.max(0, msec);
        if (mPlaying) mZeroUptime = SystemClock.uptimeMillis() - mPosition;
        mHandler.post(() -> {
            if (mOnSeekComplete != null) mOnSeekComplete.onSeekComplete(this);
        });
    }

    @Override
    public boolean isPlaying() {
        return mPlaying;
    }

    @Override
    public long getCurrentPosition() {
        return mPlaying ? SystemClock.uptimeMillis() - mZeroUptime : mPosition;
    }

    @Override
    public long getDuration() {
        return 0;
    }

    @Override
    public void setAudioStreamType(int streamType) {
    }

    @Override
    public void setKeepInBackground(boolean keepInBackground) {
    }

    @Override
    public void setWakeMode(Context context, int mode) {
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPrepared = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletion = listener;
    }

    /** Nothing is downloaded, so there is no buffering to report. */
    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        mOnSeekComplete = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        mOnError = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfo = listener;
    }
}
