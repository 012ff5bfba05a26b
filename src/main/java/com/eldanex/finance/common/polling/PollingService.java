/*
 * A bound service that runs its task each time it is started, which the alarm does. Unbinding
 * drops the task, so later starts do nothing.
 */
package com.eldanex.finance.common.polling;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class PollingService extends Service {

    private PollingBinder binder = new PollingBinder();
    private PollingTask task;

    public class PollingBinder extends Binder {
        public PollingService getService() {
            return PollingService.this;
        }
    }

    public void setTask(PollingTask task) {
        this.task = task;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        if (task != null)
            task.run();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        this.task = null;
        // Returning true asks the system to call onRebind, instead of onBind, on a later bind.
        return true;
    }

}
