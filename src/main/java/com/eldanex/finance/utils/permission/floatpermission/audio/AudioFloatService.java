/*
 * A started, unbound service whose lifetime matches the floating audio window. On create it
 * registers as the controller's listener, shows the window and fills it with the current audio; on
 * destroy it unregisters and removes the window. In between it forwards buffering, track and
 * progress callbacks to AudioFloatWindow, and it ignores play-state changes.
 */
package com.eldanex.finance.utils.permission.floatpermission.audio;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.eldanex.finance.bean.AudioInfo;
import com.eldanex.media.audio.audioplayer.AudioPlayListener;
import com.eldanex.media.audio.audioplayer.AudioPlayerManager;

public class AudioFloatService extends Service implements AudioPlayListener {
    @Override
    public void onBufferingChanged(int state) {
        AudioFloatWindow.updateState(state);
    }

    @Override
    public void onAudioChanged(AudioInfo audio) {
        AudioFloatWindow.updateInfo(audio);
    }

    @Override
    public void onPlayStateChanged(int state) {

    }

    @Override
    public void onProgressUpdate(long avsyncTime, long curProgress, int progressTxt, int offset) {
        AudioFloatWindow.updateProgress(avsyncTime,curProgress,progressTxt,offset);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so only startService and stopService drive this service.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered before the window exists; AudioFloatWindow's null checks drop any update that
        // arrives in between.
        AudioFloatController.getInstance().setListener(this);
        AudioFloatWindow.show(this);
        AudioFloatWindow.updateInfo(AudioPlayerManager.getInstance().getCurrentAudio());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is cleared before the window is destroyed, so later controller
        // notifications no longer reach this service.
        AudioFloatController.getInstance().setListener(null);
        AudioFloatWindow.destroy();
    }
}
