/*
 * A fragment that shows the page at its "url" argument in an embedded WebView and reloads it on
 * each resume. loadUrl does nothing without an activity, a network connection or a non-empty URL.
 * When a user is logged in it syncs cookies for the URL, otherwise it clears all cookies, and then
 * it loads the page. The login and logout receivers are registered in onCreateView and
 * unregistered in onDestroy, which also clears all cookies.
 */
package com.eldanex.finance.ui.home;

import android.app.Activity;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.eldanex.finance.AppState;
import com.eldanex.finance.R;
import com.eldanex.finance.progress.ChargeProgressHelper;
import com.eldanex.finance.util.CookieUtil;
import com.eldanex.finance.util.LoginHelper;
import com.eldanex.finance.widget.GGWebView;
import com.eldanex.finance.widget.NoNetView;
import com.eldanex.modules.http.ProgressListener;
import com.eldanex.modules.util.DeviceInfoUtils;

/**
 * 首页-web
 */
public class HomeFragmentWeb extends HomeBaseFragment {
    /**
     * 登录后刷新
     */
    private LoginReceiver loginReceiver;
    /**
     * 登出后刷新
     */
    private LogoutReceiver logoutReceiver;
    /**
     * Read from the "url" argument in onCreateView and reused by refresh.
     */
    String url;
    /**
     * Set in onCreateView. loadUrl skips loading while it is null.
     */
    Activity activity;
    ProgressListener requestHandler = new ChargeProgressHelper(AppState.context);
    WebView webView;
    GGWebView webContainer;
    NoNetView noNetView;

    public static final HomeFragmentWeb newInstance(String url) {
        HomeFragmentWeb freagment = new HomeFragmentWeb();
        Bundle data = new Bundle();
        data.putString("url", url);
        freagment.setArguments(data);
        return freagment;
    }

    @Override
    public final void refresh() {
        // Any exception thrown while loading is ignored.
        try {
            loadUrl(url);
        } catch (Exception e) {
        }
    }

    public final void loadUrl(String url) {
        if (activity != null && DeviceInfoUtils.isNetworkAvailable(activity)) {
            if (!TextUtils.isEmpty(url)) {
                // Logged-in users get their cookies synced for this URL. Otherwise all cookies are
                // removed and the removal is synced before the page loads.
                if (LoginHelper.isLoggedIn()) {
                    CookieUtil.syncCookies(activity, url);
                } else {
                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.removeAllCookie();
                    CookieSyncManager.getInstance().sync();
                }
                webView.loadUrl(url);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.main_web, null);

        IntentFilter filter = new IntentFilter("com.eldanex.action.LOGINSECCESS");
        loginReceiver = new LoginReceiver(this, (byte) 0);
        getActivity().registerReceiver(loginReceiver, filter);

        IntentFilter filter2 = new IntentFilter("com.eldanex.action.LOGOUTSECCESS");
        logoutReceiver = new LogoutReceiver(this, (byte) 0);
        getActivity().registerReceiver(logoutReceiver, filter2);

        activity = getActivity();

        Bundle tempData = getArguments();
        url = tempData.getString("url");

        webContainer = (GGWebView) rootView.findViewById(R.id.webview_container);
        noNetView = (NoNetView) rootView.findViewById(R.id.no_net_view);

        webView = webContainer.getWebView();
        // Switches the WebView to a software layer on API 14 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        WebSettings settings = webView.getSettings();
        // LOAD_NO_CACHE makes each load go to the network instead of the HTTP cache, although DOM
        // storage, app cache and database storage stay enabled.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setAppCacheEnabled(true);
        settings.setDatabaseEnabled(true);

        // Page and chrome events are handled by WebViewHandler and WebChromeHandler, and
        // NoNetView's retry is handled by NoNetRetryListener.
        webView.setWebViewClient(new WebViewHandler(this));
        webView.setWebChromeClient(new WebChromeHandler(this, (byte) 0));

        noNetView.setNetViewListener(new NoNetRetryListener(this));
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Cookies are cleared when the fragment is destroyed, whatever the login state.
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        CookieSyncManager.getInstance().sync();

        // Pairs with the two registrations in onCreateView. It assumes both receivers were
        // registered and the activity is still available.
        getActivity().unregisterReceiver(loginReceiver);
        getActivity().unregisterReceiver(logoutReceiver);

        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page is reloaded on every resume, including the first one after the view is created.
        refresh();
    }
}
