/*
 * Drives AliyunVodPlayerView inside a Robolectric activity, feeding it a VidAuth whose play auth
 * is Base64-encoded JSON, and reads the outcome through its progress listener and its views. After
 * each action the main looper is drained so posted callbacks run before the asserts. One test
 * follows a video from the continue click through pause, seek, full screen and back; the other
 * passes an empty play auth and expects the retry tip's container to show.
 */
package com.eldanex.aliplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import com.aliyun.player.source.VidAuth;
import com.eldanex.aliplayer.util.ScreenMode;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The short-video player with the video engine's stand-in: an authorised video plays; its control
 * view pauses it, the seek lands where asked, full screen turns the activity, back returns; on a
 * mobile network the net-change tip asks first, and a source without play auth shows the error tip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AliyunVodPlayerViewTest {

    /**
     * Every test uses vid v1; only the play auth differs between them.
     */
    private static VidAuth auth(String playAuth) {
        VidAuth auth = new VidAuth();
        auth.setVid("v1");
        auth.setPlayAuth(playAuth);
        return auth;
    }

    @Test
    public void anAuthorisedVideoPlaysPausesSeeksAndGoesFullScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AliyunVodPlayerView player = new AliyunVodPlayerView(activity);
        activity.setContentView(player);
        List<Long> totals = new ArrayList<>();
        List<Long> positions = new ArrayList<>();
        player.setOnPlayerProgressChangeListener(new AliyunVodPlayerView.OnPlayerProgressChangeListener() {
            @Override
            public void onCurrentProgressChange(long currentProgress) {
                positions.add(currentProgress);
            }

            @Override
            public void onBufferProgressChange(long bufferProgress) {
            }

            @Override
            public void onTotalProgressChange(long totalProgress) {
                totals.add(totalProgress);
            }
        });
        // With Duration 60 in the meta, the total reported once playback starts is 60000, so the
        // meta gives seconds and the listener reports milliseconds.
        String meta = "{\"VideoMeta\":{\"Duration\":60}}";
        player.setAuthInfo(auth(Base64.encodeToString(meta.getBytes(), Base64.NO_WRAP)));
        // The test's network is mobile: the net-change tip asks first.
        shadowOf(Looper.getMainLooper()).idle();
        // No total arrives before the tip is answered, which shows playback waits on it.
        assertTrue(totals.isEmpty());
        // Clicking continue_play answers the tip; idling then lets the video report its total.
        player.findViewById(R.id.continue_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(60000L), totals);

        View playState = player.findViewById(R.id.alivc_player_state);
        playState.performClick();
        // After one click on the state view its image is the start icon, the sign that the player
        // is paused.
        assertEquals(R.drawable.icon_player_start_play,
                shadowOf(((android.widget.ImageView) playState).getDrawable()).getCreatedFromResId());
        player.seekTo(30000);
        shadowOf(Looper.getMainLooper()).idle();
        // The last reported position must equal the 30000 ms seek target once posted work has run.
        assertEquals(30000L, (long) positions.get(positions.size() - 1));

        player.changeScreenMode(ScreenMode.Full, false);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        // Back while in full screen is consumed (true) and returns the activity to portrait.
        assertTrue(player.onBackPressed());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
    }

    @Test
    public void aSourceWithoutPlayAuthShowsTheErrorTip() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AliyunVodPlayerView player = new AliyunVodPlayerView(activity);
        activity.setContentView(player);
        // An empty play auth; the retry button sits inside the error tip, whose parent is checked
        // below.
        player.setAuthInfo(auth(""));
        player.findViewById(R.id.continue_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, ((View) player.findViewById(R.id.retry).getParent()).getVisibility());
    }
}
