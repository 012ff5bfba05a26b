package com.eldanex.finance;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.eldanex.finance.component.login.LoginActivity;
import com.eldanex.finance.app.UserSateManager;
import com.eldanex.finance.db.GiftDbHelper;
import com.eldanex.finance.http.ClientFactory;
import com.eldanex.finance.http.interceptor.HeaderInterceptor;
import com.eldanex.finance.widget.AppRefreshHeader;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.module_common.app.AppLifeCircleCallback;
import com.eldanex.module_common.http.HttpClients;
import com.eldanex.module_common.utils.app.AppUtil;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.litepal.LitePal;


/**
 * The application: sets up the context holders, toasts, the key-value store, logging, the theme and
 * the database, the HTTP clients and the lists' refresh header, and registers the activity lifecycle callbacks that keep the
 * activity stack and tell when the app comes to the foreground. The SDKs are set up by the splash once the user has agreed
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

    private GiftDbHelper giftDbHelper;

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
        registerActivityLifecycleCallbacks(AppLifeCircleCallback.INSTANCE);
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new AppRefreshHeader(context));
    }

    /**
     * Opens the login screen over whatever is showing; with logout the stored login, which the
     * server no longer accepts, is dropped first.
     */
    public void showLogin(boolean logout) {
        if (logout) {
            UserSateManager.INSTANCE.clearUser();
        }
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("login_show_type", LoginActivity.SHOW_LOGIN);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * The room server no longer accepts the stored login: it is forgotten, and with showLogin the
     * login screen opens.
     */
    public void onAccountInvalid(boolean showLogin) {
        UserSateManager.INSTANCE.clearUser();
        if (showLogin) {
            showLogin(false);
        }
    }
}
