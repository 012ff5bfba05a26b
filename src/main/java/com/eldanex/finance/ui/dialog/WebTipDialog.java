/*
 * A dialog hosting a WebView that shows either an HTML string or a URL. The constructor sets up
 * JavaScript, storage, caching and URL handling before setting the content. Non-empty page titles
 * go to the overridable onTitleReceived hook. Dismissing the dialog destroys the WebView, so each
 * instance serves a single showing.
 */
package com.eldanex.finance.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.eldanex.finance.R;
import com.eldanex.finance.base.BaseDialog;
import com.eldanex.finance.databinding.DialogGreenTipBinding;
import com.eldanex.finance.utils.ExternalAppUtils;
import com.eldanex.lib_base.util.AppContext;

public class WebTipDialog extends BaseDialog implements View.OnClickListener {

    private final DialogGreenTipBinding binding;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public WebTipDialog(@NonNull Context context) {
        super(context, R.style.DialogWithShadow);
        binding = DialogGreenTipBinding.inflate(inflater);
        binding.webView.setVerticalScrollBarEnabled(false);
        WebSettings settings = binding.webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // setMixedContentMode exists only from API 21, which is why the version is checked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // LOAD_NO_CACHE loads pages from the network instead of from cached copies.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);

        settings.setLoadsImagesAutomatically(true);
        binding.webView.setHorizontalScrollbarOverlay(false);
        binding.webView.setHorizontalScrollBarEnabled(false);
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);

        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs that ExternalAppUtils.openPayUrl reports as handled are consumed here; all
                // other URLs go to the default handling.
                if (ExternalAppUtils.openPayUrl(AppContext.getContext(), url)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        binding.webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Null or empty titles are dropped before they reach the hook.
                if (!TextUtils.isEmpty(title)) {
                    onTitleReceived(title);
                }
            }
        });

        setContentView(binding.getRoot());
        binding.closeTip.setOnClickListener(this);
    }

    /**
     * Empty hook that subclasses override to use the page title.
     */
    public void onTitleReceived(String title) {

    }

    /**
     * Sets no window size here.
     */
    @Override
    public void onContentSet() {

    }

    @Override
    public void dismiss() {
        // The WebView is destroyed before the dialog closes, so loadUrl and loadHtmlData must not
        // be called on this instance afterwards.
        binding.webView.removeAllViews();
        binding.webView.destroy();
        super.dismiss();
    }

    public void loadHtmlData(String htmlData) {
        // With a null base URL, relative references in the HTML have no page address to resolve
        // against.
        binding.webView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
    }

    public void loadUrl(String url) {
        binding.webView.loadUrl(url);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.closeTip) {
            dismiss();
        }
    }
}
