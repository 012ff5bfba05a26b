/*
 * run calls doWork, then arms the manager's next alarm if it is still running. setManager must be
 * called before run, as attachTask does.
 */
package com.eldanex.finance.common.polling;

public abstract class PollingTask implements Runnable {

    private PollingManager manager;

    public PollingManager getManager() {
        return manager;
    }

    public void setManager(PollingManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        doWork();

        if (manager.isRunning()) {
            manager.startAlarm();
        }
    }

    public abstract void doWork();
}
