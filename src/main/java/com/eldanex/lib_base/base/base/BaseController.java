package com.eldanex.lib_base.base.base;

/**
 * A helper that lives with an activity: it hears the activity's lifecycle and does nothing on
 * each step unless a subclass says so.
 */
public class BaseController implements ActivityLifecycleListener {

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
