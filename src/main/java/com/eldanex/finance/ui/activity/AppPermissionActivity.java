/*
 * Shows whether the app is exempt from battery optimization and lets the user ask for the
 * exemption. refreshPermissionState checks the exemption, activates the button and sends the
 * request with code 200 when the app is not exempt, or shows a disabled "已开启" button when it is.
 * onActivityResult marks the button as enabled after an OK result for that code. The other button
 * opens the battery whitelist settings.
 */
package com.eldanex.finance.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.eldanex.finance.R;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.databinding.ActivityAppPermissionBinding;
import com.eldanex.lib_base.battery.BatteryOptimizationHelper;

/**
 * 页面介绍：APP权限设置页面
 */
public class AppPermissionActivity extends FinanceBaseActivity<ActivityAppPermissionBinding> {

    private void refreshPermissionState() {
        // Below API 23 there is no battery optimization, so the state is shown as already enabled.
        if (Build.VERSION.SDK_INT >= 23 &&
                !BatteryOptimizationHelper.isIgnoringBatteryOptimizations(activity)) {
            binding.tvSetWhite.setText("快速设置");
            binding.tvSetWhite.setEnabled(true);
            binding.tvSetWhite.setBackgroundResource(R.drawable.selector_app_common);
            // The request is sent each time the state is checked while not exempt, including when
            // the page is first set up.
            BatteryOptimizationHelper.requestIgnoreBatteryOptimizations(activity, 200);
        } else {
            binding.tvSetWhite.setText("已开启");
            binding.tvSetWhite.setEnabled(false);
            binding.tvSetWhite.setBackgroundResource(R.drawable.selector_app_common_unable);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        refreshPermissionState();
        binding.tvSetWhite.setOnClickListener(this);
        binding.tvSetBack.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result leaves the button active, so a tap checks and requests again.
        if (resultCode == RESULT_OK && requestCode == 200) {
            binding.tvSetWhite.setText("已开启");
            binding.tvSetWhite.setEnabled(false);
            binding.tvSetWhite.setBackgroundResource(R.drawable.selector_app_common_unable);
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (R.id.tv_set_white == id) {
            // If the exemption has been granted by now, this only disables the button.
            refreshPermissionState();
        } else if (R.id.tv_set_back == id) {
            BatteryOptimizationHelper.openBatteryWhitelistSettings(activity);
        }
    }
}
