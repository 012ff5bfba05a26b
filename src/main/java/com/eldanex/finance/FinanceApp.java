package com.eldanex.finance;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.eldanex.finance.component.main.MainLifecycleCallback;
import com.eldanex.finance.db.GiftDbHelper;
import com.eldanex.finance.http.ClientFactory;
import com.eldanex.finance.http.interceptor.HeaderInterceptor;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.module_common.app.AppLifeListener;
import com.eldanex.module_common.http.HttpClients;
import com.eldanex.module_common.utils.app.AppUtil;
import com.eldanex.module_common.utils.statics.ActivityStackManager;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: sets up the context holders, toasts, the key-value store, logging, the theme and
 * the database, keeps the activity stack, and tells its listeners when the app comes to the
 * foreground or goes to the background. The SDKs are set up by the splash once the user has agreed
 * to the privacy policy.
 */
public class FinanceApp extends Application {

    public static FinanceApp instance;

    /** The push service's token for this device, once it has registered. */
    public static String pushToken = "";

    /** The Getui client id for this device, once it has registered. */
    public static String clientId = "";

    /** Whether the user was already told that a video plays over the mobile network. */
    public boolean isTipUser4G = false;

    /** Whether the user allowed video over the mobile network. */
    public boolean allowPlayOnMobile = false;

    private final List<AppLifeListener> appLifeListeners = new ArrayList<>();
    private GiftDbHelper giftDbHelper;
    private int startedActivities = 0;

    public static FinanceApp getInstance() {
        return instance;
    }

    public static FinanceApp getApp() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /** The gift table's database, opened on first use. */
    public synchronized GiftDbHelper getGiftDbHelper() {
        if (giftDbHelper == null) {
            giftDbHelper = new GiftDbHelper(this);
        }
        return giftDbHelper;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContext.init(this);
        AppUtil.INSTANCE.init(this);
        LitePal.initialize(this);
        HttpClients.INSTANCE.addInterceptor(new HeaderInterceptor());
        HttpClients.INSTANCE.addInterceptor(ClientFactory.BACKEND_REDIRECT);
        appLifeListeners.add(new MainLifecycleCallback());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
                ActivityStackManager.INSTANCE.addActivity(activity);
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                if (startedActivities++ == 0) {
                    for (AppLifeListener listener : appLifeListeners) {
                        listener.appEnterForeground();
                    }
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                if (--startedActivities == 0) {
                    for (AppLifeListener listener : appLifeListeners) {
                        listener.appEnterBackground();
                    }
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                ActivityStackManager.INSTANCE.removeActivity(activity);
            }
        });
    }
}
