/*
 * Splash screen that shows an animated logo while a background thread prepares the app. If the
 * installed version name is newer than the stored one, the thread clears app data and stores the
 * new name. It then waits so the splash lasts at least 500 ms. Unless back was pressed, it sends
 * message 1 to SplashHandler. startTargetActivity opens MainActivity and passes on any push room,
 * anchor id and URL extras from the launching intent. If MainActivity is already running, the
 * splash finishes at once.
 */
package com.eldanex.finance.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.eldanex.finance.AppState;
import com.eldanex.finance.GuaGuaApplication;
import com.eldanex.finance.R;
import com.eldanex.finance.SplashLoader;
import com.eldanex.finance.db.AppDataCleaner;
import com.eldanex.finance.model.RoomDetail;
import com.eldanex.finance.stats.StatsTracker;
import com.eldanex.finance.util.ScreenUtils;
import com.eldanex.modules.app.AppUtil;
import com.eldanex.modules.util.DeviceInfoUtils;
import com.eldanex.modules.util.PreferenceUtils;
import com.eldanex.module_common.utils.extension.StringExtKt;

public class SplashActivity extends Activity implements Runnable {
    /**
     * Static, and reset on each onCreate.
     */
    public static long startTime;
    private Class<? extends Activity> targetActivity = null;
    private AnimationDrawable splashAnimation;
    private ImageView logoView;
    private SplashLoader splashLoader;
    private SplashHandler handler;
    private String anchorId;
    private String url;
    private RoomDetail pushRoom;
    /**
     * Set from the UI thread in onKeyDown and read by the background thread in run.
     */
    private boolean backPressed = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the first instance to get here is stored. Later launches leave it as it is.
        if (AppState.instance == null) {
            AppState.instance = this;
        }
        startTime = System.currentTimeMillis();
        // Checked before setContentView, so a duplicate launch never builds its layout or starts
        // the thread.
        if (AppUtil.isActivityRunning(MainActivity.class.getName())) {
            finish();
            return;
        }

        setContentView(R.layout.splash_activity);

        logoView = (ImageView) findViewById(R.id.logo);

        // The logo's drawable must be an AnimationDrawable or this cast throws. It is stopped in
        // onDestroy.
        splashAnimation = (AnimationDrawable) logoView.getDrawable();

        targetActivity = MainActivity.class;
        handler = new SplashHandler(this);

        pushRoom = (RoomDetail) getIntent().getSerializableExtra("roomDetail");
        anchorId = getIntent().getStringExtra("AnchorId");
        url = getIntent().getStringExtra(WebViewActivity.urlExtra);

        splashLoader = new SplashLoader();

        // The activity is its own Runnable, so run() executes on this new thread.
        new Thread(this).start();
    }

    /** 启动出目标Activity */
    public final void startTargetActivity() {
        Intent intent = new Intent(this, targetActivity);
        // The push room, anchor id and URL are passed through unchanged.
        ScreenUtils.putRoomExtras(intent, pushRoom, anchorId, "上麦通知（Push）");
        ScreenUtils.putUrlExtra(intent, url);
        this.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (splashAnimation != null) {
            splashAnimation.stop();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event counts, so auto-repeats while the key is held are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            backPressed = true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // -1 means the preference is absent. 1 and 0 each start stats tracking with a different
        // key, using channel prefixed with ch. Any other value only sets the flag.
        int rayScaleTest = PreferenceUtils.getInt(this, "guagua", "key_rayscaletest", -1);
        if (rayScaleTest != -1) {
            AppState.rayScaleTest = true;
            if (rayScaleTest == 1) {
                StatsTracker.startWithAppKey(this, "UMENG_APP_KEY_PLACEHOLDER_1", "ch" + GuaGuaApplication.channel);
            } else if (rayScaleTest == 0) {
                StatsTracker.startWithAppKey(this, "UMENG_APP_KEY_PLACEHOLDER_2", "ch" + GuaGuaApplication.channel);
            }
        }
    }

    @Override
    public void run() {
        long swInit = System.currentTimeMillis();
        try {
            String applicationVersionName = PreferenceUtils.getString(this, "guagua", "version_name");
            String curVersionName = DeviceInfoUtils.getVersionName(this);
            // A positive result means the current version is newer, for example 2.1.0 against a
            // stored 2.0.9. Data is then cleared once before the new name is saved.
            if (StringExtKt.compareVersion(curVersionName, applicationVersionName) > 0) {
                AppDataCleaner.clearAll();
                PreferenceUtils.putString(this, "guagua", "version_name", curVersionName);
            }

            // Example: if the version check took 120 ms, the thread sleeps 380 ms. If it took 600
            // ms, there is no sleep.
            long diffMillis = 500 - (System.currentTimeMillis() - swInit);
            if (diffMillis > 0) {
                Thread.sleep(diffMillis);
            }
        } catch (InterruptedException e) {
        }
        // An interrupt only cuts the wait short and the message is still sent. Only a back press
        // stops it.
        if (!backPressed) {
            handler.sendEmptyMessage(1);
        }
    }
}
