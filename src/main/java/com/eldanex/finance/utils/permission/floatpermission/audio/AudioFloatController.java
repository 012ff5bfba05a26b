/*
 * Relays playback events to the floating audio window service through one shared instance. It
 * holds a single static AudioPlayListener, which AudioFloatService sets while it runs. Buffering,
 * track and progress notifications are forwarded to that listener and dropped while none is set.
 * show and hide start and stop that service, and visible is a flag callers read and write.
 */
package com.eldanex.finance.utils.permission.floatpermission.audio;

import android.content.Context;
import android.content.Intent;

import com.eldanex.finance.bean.AudioInfo;
import com.eldanex.media.audio.audioplayer.AudioPlayListener;

public class AudioFloatController {
    /**
     * Static, so shared by every caller; show and setVisible set it, hide does not clear it.
     */
    private static boolean visible;
    private static AudioFloatController instance;
    /**
     * Only one listener at a time: setListener replaces it and null stops all forwarding.
     */
    private static AudioPlayListener listener;

    private AudioFloatController() {

    }

    public static AudioFloatController getInstance() {
        if (instance == null) {
            synchronized (AudioFloatController.class) {
                if (instance == null) {
                    instance = new AudioFloatController();
                }
            }
        }
        return instance;
    }

    public boolean isVisible() {
        return visible;
    }

    public void notifyState(int state) {
        if (listener != null) {
            listener.onBufferingChanged(state);
        }
    }

    public void notifyAudio(AudioInfo audioInfo) {
        if (listener != null) {
            listener.onAudioChanged(audioInfo);
        }
    }

    public void setListener(AudioPlayListener l) {
        listener = l;
    }

    public void setVisible(boolean show) {
        visible = show;
    }

    /**
     * The service is started even when show is false; only the flag differs. Starting a service
     * that is already running does not run its onCreate again, so the window is not re-added.
     */
    public void show(Context activity, boolean show) {
        visible = show;
        activity.startService(new Intent(activity, AudioFloatService.class));
    }

    public void hide(Context activity) {
        // Leaves the visible flag as it was.
        activity.stopService(new Intent(activity, AudioFloatService.class));
    }

    public void notifyProgress(long avsyncTime, long curProgress, int progressTxt, int offset) {
        if (listener != null) {
            listener.onProgressUpdate(avsyncTime,curProgress,progressTxt,offset);
        }
    }
}
