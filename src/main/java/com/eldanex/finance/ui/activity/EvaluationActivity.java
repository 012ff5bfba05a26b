/*
 * Loads a signed evaluation page for the lecturer id passed in the intent into a WebView, and
 * reacts when the page asks to show an agreement. initView builds the URL with RequestHelper and
 * creates an anonymous NavActionHandler whose showAgreement opens a ConfirmDialog. It then
 * installs a NavWebViewClient that receives that handler as its navigator. Confirming the dialog
 * returns result code 20 to the caller and closes the page.
 */
package com.eldanex.finance.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.databinding.ActivityAgreementBinding;
import com.eldanex.finance.api.RequestHelper;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.navigation.NavActionHandler;
import com.eldanex.finance.navigation.NavWebViewClient;
import com.eldanex.finance.ui.dialog.ConfirmDialog;

import java.util.HashMap;
import java.util.Map;

public class EvaluationActivity extends FinanceBaseActivity<ActivityAgreementBinding> {
    private NavActionHandler jsBridge;

    private ConfirmDialog agreementDialog;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        super.initView();
        // The id defaults to 0 when the extra is missing, and that value is still sent as the
        // lecturerId parameter.
        long lecturerId = getIntent().getLongExtra("lecturerId",0);

        HashMap<String,Object> params = new HashMap<>();
        params.put("lecturerId",lecturerId);
        String url = RequestHelper.buildSignedUrl("https://api.finance.example/orders/evaluation", params);
        // This field must be assigned before EvaluationWebClient is constructed below, because
        // that constructor passes the field to setNavigator.
        jsBridge = new NavActionHandler(this) {
            @Override
            public void showAgreement(String code, String content) {
                super.showAgreement(code, content);
                // A new dialog is created on each call and replaces the reference held in the
                // field. Its confirm button runs confirmAgreement.
                agreementDialog = new ConfirmDialog(EvaluationActivity.this,"适当性匹配意见及投资者确认书",content,agreementDialog -> confirmAgreement(agreementDialog),"确认并购买");
                agreementDialog.setupBehavior();
                agreementDialog.show();
            }

            // The View parameter shadows the outer field, which is why the dialog is reached
            // through EvaluationActivity.this.
            private void confirmAgreement(View agreementDialog) {
                EvaluationActivity.this.agreementDialog.dismiss();
                Intent intent = new Intent();
                // Result code 20 with an empty intent is the only result this page sets;
                // finishPage then closes it.
                EvaluationActivity.this.setResult(20, intent);
                finishPage();
            }

        };

        // The initial page load sends the app's common request headers.
        Map<String, String> header = RequestParams.getHeaders();
        binding.helpWbMain.loadUrl(url, header);
        binding.helpWbMain.getSettings().setJavaScriptEnabled(true);
        binding.helpWbMain.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        binding.helpWbMain.getSettings().setUseWideViewPort(true);
        binding.helpWbMain.getSettings().setLoadWithOverviewMode(true);
        binding.helpWbMain.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        binding.helpWbMain.requestFocus();
        binding.helpWbMain.setWebChromeClient(new WebChromeClient());
        binding.helpWbMain.setWebViewClient(new EvaluationWebClient());
    }
    @Override
    public void onBackPressed() {
        // Back first steps through the WebView's own history and leaves the activity only once
        // that history is empty.
        if (binding.helpWbMain.canGoBack()) {
            binding.helpWbMain.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private class EvaluationWebClient extends NavWebViewClient {
        public EvaluationWebClient() {
            setNavigator(jsBridge);
        }
    }
}
