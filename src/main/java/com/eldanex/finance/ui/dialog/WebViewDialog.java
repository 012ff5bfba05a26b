/*
 * Shows web content, either a URL or an HTML string, in a centered dialog that cannot be cancelled
 * and has a title and a confirm button. The constructor inflates the layout, configures the
 * WebView once and wires the button. As a page loads, its own title replaces the dialog title when
 * it is non-empty. URLs that the external-app helper accepts are handed off instead of loaded.
 * Dismissing destroys the WebView, so an instance shows content only until it is closed.
 */
package com.eldanex.finance.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.eldanex.finance.R;
import com.eldanex.finance.base.BaseDialog;
import com.eldanex.finance.databinding.DialogWebviewBinding;
import com.eldanex.finance.utils.ExternalAppUtils;
import com.eldanex.lib_base.util.AppContext;

public class WebViewDialog extends BaseDialog implements View.OnClickListener {
    private final Context context;
    private final DialogWebviewBinding binding;


    public WebViewDialog(@NonNull Context context) {
        super(context, R.style.DialogWithShadow);
        this.context = context;
        binding = DialogWebviewBinding.inflate(inflater);
        binding.webView.setVerticalScrollBarEnabled(false);
        configureWebView(binding.webView);
        setContentView(binding.getRoot());
        // Back presses and outside touches do not close the dialog; closing goes through dismiss,
        // which the confirm button calls.
        setCancelable(false);
        binding.btConfirm.setOnClickListener(this);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void configureWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Mixed-content mode exists only from API 21. Compatibility mode lets an HTTPS page load
        // some HTTP resources instead of blocking all of them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Pages are always fetched from the network rather than the HTTP cache, so each load shows
        // current content.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setLoadsImagesAutomatically(true);

        //取消滚动条
        webView.setHorizontalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);

        // 设置缓存相关
        settings.setDomStorageEnabled(true);
        settings.setSupportMultipleWindows(true);
        settings.setDatabaseEnabled(true);
        settings.setAppCacheEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs handled outside the WebView are not loaded here
                if (ExternalAppUtils.openPayUrl(context, url)) {
                    return true;
                }
                // Any URL the helper does not claim falls back to the default handling, which lets
                // the WebView load it itself.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Pages without a title keep whatever title the dialog already shows.
                if (!TextUtils.isEmpty(title)) {
                    setTitleText(title);
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // The WebView is torn down before the dialog closes, so this instance must not be asked to
        // load anything after dismissal.
        binding.webView.removeAllViews();
        binding.webView.destroy();
        super.dismiss();
    }

    @Override
    public void onContentSet() {
        // The width is fixed to the dp_250 dimension in pixels, the height follows the content,
        // and the dialog is centered on screen.
        setWindowLayout(AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.dp_250), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }


    public void loadHtml(String html) {
        // With a null base URL, relative links in the HTML have no base to resolve against; the
        // text is decoded as UTF-8.
        binding.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    public void loadUrl(String url) {
        binding.webView.loadUrl(url);
    }

    public void setTitleText(String content) {
        // Null and empty both clear the title text.
        if (TextUtils.isEmpty(content)) {
            binding.title.setText("");
        } else {
            binding.title.setText(content);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_confirm) {
            dismiss();
        }
    }
}
