/*
 * Bound service that, while its timer runs, broadcasts tickIntent once per second from the timer's
 * background thread. Clients get the instance through LocalBinder and call startTimer and
 * stopTimer; onDestroy stops the timer.
 */
package com.eldanex.finance.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.text.TextUtils;

import java.util.Timer;
import java.util.TimerTask;

public class TimerCountService extends Service {
    public static final String ACTION_TIMER_COUNT = "com.eldanex.finance.service.TimerCountService";
    public Intent tickIntent;
    public static final int TICK_INTERVAL_MS = 1000;

    private Timer timer;

    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Replaces tickIntent only when it is null or has no action, so a client-assigned intent that
     * has an action is broadcast as is.
     */
    private void ensureIntentAction() {
        if ( this.tickIntent == null || TextUtils.isEmpty(this.tickIntent.getAction()) ) {
            this.tickIntent = new Intent();
            this.tickIntent.setAction(ACTION_TIMER_COUNT);
        }
    }

    private void scheduleTick() {
        // Delay 0 and period 1000 ms: the first broadcast goes out immediately, then about once
        // every second.
        timer.schedule(new TickTask(), 0, TICK_INTERVAL_MS);
    }

    public void stopTimer() {
        if (timer != null) {
            // A cancelled Timer cannot schedule again, so the field is nulled and startTimer
            // builds a fresh one.
            timer.cancel();
            timer = null;
        }
    }

    public void startTimer() {
        if (timer == null) {
            timer = new Timer();
            this.scheduleTick();
        }
    }

    @Override
    public void onDestroy() {
        this.stopTimer();
        super.onDestroy();
    }

    public class LocalBinder extends Binder {
        public TimerCountService getService() {
            return TimerCountService.this;
        }
    }

    private class TickTask extends TimerTask {
        @Override
        public void run() {
            TimerCountService.this.ensureIntentAction();
            TimerCountService.this.sendBroadcast(TimerCountService.this.tickIntent);
        }
    }
}
