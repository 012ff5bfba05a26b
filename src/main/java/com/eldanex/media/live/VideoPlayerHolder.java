/*
 * Keeps one FVideoPlayer for the whole process in a lazily created holder. setPlayer swaps a
 * player in and releases the previous one, and release clears it. The other methods act only when
 * a player is set: they leave full-screen or tiny window, pause while playing, or restart when
 * paused.
 */
package com.eldanex.media.live;

import com.eldanex.media.FVideoPlayer;

public class VideoPlayerHolder {
    private static VideoPlayerHolder instance;
    private FVideoPlayer player;

    private VideoPlayerHolder() {
    }

    public static VideoPlayerHolder getInstance() {
        if (instance == null) {
            synchronized (VideoPlayerHolder.class) {
                if (instance == null) {
                    instance = new VideoPlayerHolder();
                }
            }
        }
        return instance;
    }

    public FVideoPlayer getPlayer() {
        return player;
    }

    /**
     * Returns what the exit call returns, or false when there is no player or it is in neither
     * mode.
     */
    public boolean resumePlayback() {
        if (player != null) {
            if (player.isFullScreen()) {
                return player.exitFullScreen();
            } else if (player.isTinyWindow()) {
                return player.exitTinyWindow();
            }
        }
        return false;
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void stopPlayback() {
        if (player != null && (player.isPaused() || player.isBufferingPaused())) {
            player.restart();
        }
    }

    public void setPlayer(FVideoPlayer player) {
        // Passing the current instance does nothing, so that player is not released.
        if (this.player == player) {
            return;
        }
        release();
        this.player = player;
    }

    public void pausePlayer() {
        if (player != null && (player.isPlaying() || player.isBufferingPlaying())) {
            player.pause();
        }
    }
}
