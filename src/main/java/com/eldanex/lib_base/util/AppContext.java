package com.eldanex.lib_base.util;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;

/**
 * The application's context for code that has none at hand; the application sets it first thing.
 */
public class AppContext {

    private static Application application;

    private AppContext() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Context getContext() {
        return application;
    }

    public static Resources getResources() {
        return application.getResources();
    }

    public static LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(application);
    }
}
