package com.eldanex.media;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The controls laid over an FVideoPlayer. The player tells its controller each play state and
 * screen mode; a locked controller keeps its bars hidden in full screen.
 */
public abstract class FLiveController extends FrameLayout {

    protected FVideoPlayer mVideoPlayer;
    private boolean lockFullScreen;

    public FLiveController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVideoPlayer(FVideoPlayer videoPlayer) {
        mVideoPlayer = videoPlayer;
    }

    public boolean isLockFullScreen() {
        return lockFullScreen;
    }

    public void setLockFullScreen(boolean lockFullScreen) {
        this.lockFullScreen = lockFullScreen;
    }

    /** One of FVideoPlayer's STATE_ values, or a state the room sets (8 not live, 12, 13). */
    public abstract void onPlayStateChanged(int playState);

    /** FVideoPlayer.MODE_NORMAL, MODE_FULL_SCREEN or MODE_TINY_WINDOW. */
    public abstract void onPlayModeChanged(int playMode);

    /** Back to the controls' first state, when the player is released. */
    public abstract void reset();

    protected abstract void hideChangePosition();

    protected abstract void showChangeVolume(int newVolumeProgress);

    protected abstract void hideChangeVolume();

    protected abstract void showChangeBrightness(int newBrightnessProgress);

    protected abstract void hideChangeBrightness();
}
