package com.eldanex.lib_base.base.base;

/**
 * A helper that lives as long as its activity: it hears the activity's lifecycle and does nothing
 * on it unless it says so.
 */
public abstract class BaseController implements ActivityLifecycleListener {
    @Override
    public void onCreate() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }
}
