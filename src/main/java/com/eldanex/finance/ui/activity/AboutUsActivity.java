/*
 * Shows the app name and version, reveals the channel on a long press of the logo, and opens the
 * store listing, the terms page or the privacy page from the list items.
 */
package com.eldanex.finance.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.eldanex.finance.R;
import com.eldanex.finance.api.ApiUrls;
import com.eldanex.finance.app.DeviceInfo;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.databinding.ActivityAboutUsBinding;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.module_common.utils.extension.StringExtKt;

/**
 * 关于我们
 */
public class AboutUsActivity extends FinanceBaseActivity<ActivityAboutUsBinding> {

    @Override
    protected void initView() {
        super.initView();
        binding.versionText.setText(StringExtKt.formatString("%s%s", getString(R.string.app_name), DeviceInfo.getInstance().getVersionName()));
        binding.logoImage.setOnLongClickListener(v -> {
            ToastUtil.showToast("渠道号:" + DeviceInfo.getInstance().getChannel());
            return true;
        });
        binding.encourageItem.setOnClickListener(this);
        binding.privateItem.setOnClickListener(this);
        binding.serviceItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (R.id.sb_encourage == viewId) {
            try {
                String brand = Build.BRAND;
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = brand.equalsIgnoreCase("samsung") ?
                        Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=" + getPackageName())
                        : Uri.parse("market://details?id=" + getPackageName());
                if (brand.equalsIgnoreCase("samsung")) {
                    intent.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main");
                }
                intent.setData(uri);
                // NEW_TASK lets the store open in its own task rather than on top of this one.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showToast(R.string.text_no_marketplace_alert);
            }
        } else if (R.id.sb_service == viewId) {
            // Both web pages open in WebViewActivity with sharing turned off through the
            // isNotShowShare extra. The terms URL is fixed, while the privacy URL comes from
            // ApiUrls.
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra(WebViewActivity.EXTRA_URL, "https://terms.example/service.html");
            intent.putExtra("isNotShowShare", true);
            startActivity(intent);
        }else if (R.id.sb_private == viewId) {
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.putExtra(WebViewActivity.EXTRA_URL, ApiUrls.getWordsUrl());
            intent.putExtra("isNotShowShare", true);
            startActivity(intent);
        }
    }
}
