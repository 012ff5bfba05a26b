/*
 * Schedules repeated work through a one-shot AlarmManager alarm that starts PollingService about
 * 30 seconds later. Each PollingTask run arms a new alarm while running is true, which turns the
 * single alarms into a repeating chain. attachTask links the task and the manager in both
 * directions, and the connection passes the current task to the service once a bind completes.
 * startAlarm and cancelAlarm build matching PendingIntents with the same request code 55 and the
 * same intent, so the cancel reaches the alarm that start set.
 */
package com.eldanex.finance.common.polling;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.SystemClock;

public class PollingManager {

    private Context context;
    private PollingTask task;
    private boolean running;
    // to call the service every 30 seconds
    public static final int INTERVAL_MS = 30 * 1000;

    public PollingManager(Context context) {
        this.context = context;
    }

    /**
     * The task is read when the callback runs, so attachTask should be called before the bind
     * completes; otherwise the service receives null and skips the work.
     */
    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PollingService pollingService = ((PollingService.PollingBinder) service).getService();
            pollingService.setTask(task);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    public PollingTask getTask() {
        return task;
    }

    public ServiceConnection getConnection() {
        return connection;
    }

    public boolean isRunning() {
        return running;
    }

    public void attachTask(PollingTask task) {
        task.setManager(this);
        this.task = task;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public void startAlarm() {
        Intent intent = new Intent(context, PollingService.class);
        PendingIntent pendingIntent = PendingIntent.getService(context, 55, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // the alarm time is current time + INTERVAL_MS
        am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + INTERVAL_MS, pendingIntent);
        running = true;
    }

    public void cancelAlarm() {
        // The flag is cleared before the cancel, so a task already inside run does not arm a new
        // alarm after its doWork returns.
        running = false;
        Intent intent = new Intent(context, PollingService.class);
        PendingIntent pendingIntent = PendingIntent.getService(context, 55, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // cancel previous alarm
        am.cancel(pendingIntent);
    }
}
