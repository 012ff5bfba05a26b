/*
 * Fetches an HTML document from a URL given in the launching intent and shows it in a WebView.
 * initView reads the url, param and baseUrl extras and configures the WebView, and loadData then
 * calls loadHtmlPage. loadHtmlPage builds a Retrofit client for baseUrl, sends the base params
 * with param under jsonRequestData to url, and passes the response text to loadDataWithBaseURL. A
 * loading view shows loading, content or error states, driven both by the request and by the
 * WebView client callbacks; its retry handler calls loadHtmlPage again. The page's title from the
 * chrome client becomes the screen title.
 */
package com.eldanex.finance.ui.activity;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.http.ClientFactory;
import com.eldanex.finance.api2.DynamicUrlApi;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.databinding.ActivityCmbwebviewBinding;
import com.eldanex.finance.utils.GsonUtil;
import com.eldanex.lib_base.util.NetworkUtil;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * WebViewActivity 直接传地址
 */
public class CMBWebViewActivity extends FinanceBaseActivity<ActivityCmbwebviewBinding> {

    /**
     * Intent extra keys read in initView; callers use them to pass the request path, the JSON
     * parameter and the server base URL.
     */
    public static String EXTRA_URL = "url";
    public static String EXTRA_PARAM = "param";
    public static String EXTRA_BASE_URL = "baseUrl";
    /**
     * Filled from the extras in initView; a null url or baseUrl stops loadHtmlPage from sending
     * anything.
     */
    private String url;
    private String param;
    private String baseUrl;

    private void loadHtmlPage() {
        // Loading is shown before the check, so missing url or baseUrl leaves the loading state on
        // screen with no request made.
        binding.apploadingView.showLoading();
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(baseUrl)) return;
        HashMap<String, Object> data = RequestParams.getBaseParams();
        data.put("jsonRequestData", param);
        // A Retrofit instance is built on every call because the base URL comes from the intent;
        // Retrofit's builder rejects a base URL with a path that does not end in "/".
        Retrofit retrofit =
                new Retrofit.Builder()
                        .client(ClientFactory.getClient())
                        .baseUrl(baseUrl)
                        .addConverterFactory(GsonConverterFactory.create(GsonUtil.getGson()))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build();
        DynamicUrlApi api = retrofit.create(DynamicUrlApi.class);
        // The request runs on the io scheduler and delivers on the main thread, so the subscriber
        // can update views directly.
        api.uploadByUrl(url, data)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(obtainPresenter())
                .subscribe(new RxSubscriber<ResponseBody>(this, true) {
                    @Override
                    public void handleError(Throwable t) {
                        super.handleError(t);
                        t.printStackTrace();
                        // A failed request shows the error state, from which the loading view's
                        // retry handler reruns loadHtmlPage.
                        binding.apploadingView.showError();
                    }

                    @Override
                    public void onSuccess(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body; an IOException is only printed,
                            // leaving the loading view in its current state.
                            String htmlCode = responseBody.string();
                            // A null base URL makes the document load with about:blank as its
                            // base, so relative links in the HTML have no server to resolve
                            // against.
                            binding.webView.loadDataWithBaseURL(null, htmlCode, "text/html", "utf-8", null);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadHtmlPage();
    }

    @Override
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    protected void initView() {
        super.initView();
        if (getIntent() != null) {
            url = getIntent().getStringExtra(EXTRA_URL);
            param = getIntent().getStringExtra(EXTRA_PARAM);
            baseUrl = getIntent().getStringExtra(EXTRA_BASE_URL);
        }
        // Retry from the loading view repeats the whole request, including building a new Retrofit
        // instance.
        binding.apploadingView.setLoadingHandler(this::loadHtmlPage);
        WebSettings settings = binding.webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // MIXED_CONTENT_COMPATIBILITY_MODE exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setLoadsImagesAutomatically(true);
        binding.webView.setVerticalScrollBarEnabled(false);
        binding.webView.setVerticalScrollbarOverlay(false);
        binding.webView.setHorizontalScrollbarOverlay(false);
        binding.webView.setHorizontalScrollBarEnabled(false);
        // This choice replaces the LOAD_NO_CACHE set above: online pages use normal caching, while
        // offline they use cached copies even if stale.
        if (NetworkUtil.isNetworkAvailable(this)) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        // Consuming long clicks stops the WebView's default text selection and context menu.
        binding.webView.setOnLongClickListener(v -> true);
        binding.webView.setWebViewClient(new PageWebViewClient());
        binding.webView.setWebChromeClient(new TitleChromeClient());
    }

    /**
     * Copies each page title reported by the WebView into the title bar.
     */
    private class TitleChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            binding.titleLayout.setTitleString(title);
        }
    }

    /**
     * Maps page start to loading, page finish to content and load errors to the error state, so
     * content loaded through loadDataWithBaseURL also ends the loading view.
     */
    private class PageWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            binding.apploadingView.showContent();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            binding.apploadingView.showLoading();
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            binding.apploadingView.showError();
        }
    }
}
