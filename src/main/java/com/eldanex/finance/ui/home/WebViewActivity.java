/*
 * Shows a page in a web view with JavaScript on and caching off, syncing cookies for the page URL
 * before it loads. The URL comes from the url extra, or else from the intent data path without its
 * leading character. A successful result for request 2300 or 100000 re-syncs cookies and reloads.
 * So does a new intent delivered to this activity. Both then broadcast the activity_finish action.
 * On destroy, cookies are cleared and ScreenUtils is reset.
 */
package com.eldanex.finance.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.eldanex.finance.R;
import com.eldanex.finance.ui.BaseActivity;
import com.eldanex.finance.util.CookieUtil;
import com.eldanex.finance.util.ScreenUtils;
import com.eldanex.finance.widget.GGWebView;
import com.eldanex.finance.widget.NoNetView;
import com.eldanex.modules.util.DeviceInfoUtils;
import com.eldanex.modules.web.ProgressListener;

public class WebViewActivity extends BaseActivity {
    /**
     * Public keys so other screens can fill the extras. SplashActivity reads urlExtra too.
     */
    public static String urlExtra = "url";
    public static String activityIdExtra = "activityid";
    protected String url;
    protected String activityId;
    protected GGWebView webContainer;
    protected WebView webView;
    // 网络错误的界面
    NoNetView noNetView;
    ProgressListener webCmdListener = new WebCmdProgressListener(this, this);

    /** 同步Cookies */
    private void syncCookies() {
        CookieUtil.syncCookies(this, url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only successful results for these two request codes trigger the cookie sync and reload.
        if (resultCode == RESULT_OK
                && (requestCode == 2300 || requestCode == 100000)) {
            // 同步Cookies，重新加载页面，并通知活动页面销毁
            syncCookies();
            webView.reload();
            Intent finishIntent = new Intent("com.eldanex.action.activity_finish");
            sendBroadcast(finishIntent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_activity);
        ScreenUtils.setFullScreen(this, false);

        url = getIntent().getStringExtra(urlExtra);
        activityId = getIntent().getStringExtra(activityIdExtra);
        if (TextUtils.isEmpty(url)) {
            // Example: a data path of /page gives page. With no url extra, the intent must carry
            // data.
            url = getIntent().getData().getPath().substring(1);
        }
        webContainer = (GGWebView) findViewById(R.id.web_container);

        noNetView = (NoNetView) findViewById(R.id.no_net_view);

        webView = webContainer.getWebView();
        WebSettings settings = webView.getSettings();
        // 不需要使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 需要使用JavaScript
        settings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClientImpl(this));
        webView.setWebChromeClient(new WebChromeClientImpl(this, (byte) 0));
        syncCookies();
        // Without a network nothing is loaded. Pages opened with an activity id get the fixed
        // title meaning official activity.
        if (DeviceInfoUtils.isNetworkAvailable(this)) {
            webView.loadUrl(url);
        } else if (!TextUtils.isEmpty(activityId)) {
            setTitle("官方活动");
        }

        // Listener for the network error view, which is set up once at the end of onCreate.
        noNetView.setNetViewListener(new NoNetListener(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CookieUtil.clearCookies();
        ScreenUtils.reset();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent's extras are not read. The current page is reloaded with fresh cookies.
        syncCookies();
        webView.reload();
        Intent finishIntent = new Intent("com.eldanex.action.activity_finish");
        sendBroadcast(finishIntent);
        super.onNewIntent(intent);
    }

}
