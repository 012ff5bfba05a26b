package com.eldanex.lib_base.base.base;

/**
 * Hears the lifecycle of the activity it is set on (FinanceBaseActivity.setLifecycleListener).
 */
public interface ActivityLifecycleListener {
    void onCreate();

    void onResume();

    void onStop();

    void onDestroy();
}
