/*
 * Displays a web page whose URL and title come from the launching intent, and can print it when
 * the intent's save flag is set. initView reads the extras and sets up the title bar. initData
 * then loads pageUrl into the WebView, so it needs initView to have run first. The page's own
 * title replaces the intent title once received, and Back walks the WebView history before closing
 * the screen.
 */
package com.eldanex.finance.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldanex.finance.R;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.databinding.ActivityAgreementBinding;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_base.util.StringUtils;

public class AgreementActivity extends FinanceBaseActivity<ActivityAgreementBinding> {

    private String pageUrl;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void initData() {
        super.initData();
        binding.helpWbMain.loadUrl(pageUrl);
        binding.helpWbMain.getSettings().setJavaScriptEnabled(true);
        binding.helpWbMain.getSettings().setUseWideViewPort(true);
        binding.helpWbMain.getSettings().setLoadWithOverviewMode(true);
        binding.helpWbMain.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // A null or blank page title keeps the title passed in the intent.
                if (!StringUtils.isNullOrBlankString(title)) {
                    binding.titleLayout.setTitleString(title);
                }
            }
        });
        // Setting a WebViewClient, even one that only calls super, keeps link navigation inside
        // this WebView instead of handing URLs to another app.
        binding.helpWbMain.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
            }

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                super.onPageStarted(webView, url, bitmap);
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        String title = getIntent().getStringExtra("title");
        pageUrl = getIntent().getStringExtra("url");
        // The right button, labelled for saving, is enabled only when the save extra is true; its
        // click prints the page.
        if (getIntent().getBooleanExtra("save", false)) {
            binding.titleLayout.setRightText("保存");
            binding.titleLayout.setTitleRightLayoutEnable(true);
        } else {
            binding.titleLayout.setTitleRightLayoutEnable(false);
        }
        binding.titleLayout.setRightLayoutClickListener(this::onRightClick);
        binding.titleLayout.setTitleString(title);
    }

    private void onRightClick(View v) {
        printPage();
    }

    private void printPage() {
        // The print framework and createPrintDocumentAdapter need API 19 (KitKat); older systems
        // get a toast saying the feature is unsupported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            PrintManager  printManager = (PrintManager) this
                    .getSystemService(Context.PRINT_SERVICE);
            PrintDocumentAdapter printAdapter = binding.helpWbMain.createPrintDocumentAdapter();
            printManager.print(getString(R.string.app_name) + " Document", printAdapter,
                    new PrintAttributes.Builder().build());
        } else {
            ToastUtil.showToast("当前系统不支持该功能");
        }
    }

    @Override
    public void onBackPressed() {
        if (binding.helpWbMain.canGoBack()) {
            binding.helpWbMain.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
