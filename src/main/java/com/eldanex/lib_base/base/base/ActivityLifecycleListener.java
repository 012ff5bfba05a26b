package com.eldanex.lib_base.base.base;

/**
 * Hears the lifecycle of the activity it is registered on.
 */
public interface ActivityLifecycleListener {

    void onCreate();

    void onResume();

    void onStop();

    void onDestroy();
}
