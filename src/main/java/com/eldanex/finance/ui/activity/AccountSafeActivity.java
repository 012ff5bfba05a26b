/*
 * Shows whether the account has a bound phone and a password, and routes to binding the phone,
 * setting or changing the password, or unregistering. Each onResume shows the loading view and
 * asks the server for the account state, so the screen refreshes after returning from any of those
 * screens. The reply fills the phone row and the password row and leaves passwordSet non-null,
 * which the password click needs.
 */
package com.eldanex.finance.ui.activity;

import android.content.Intent;
import android.view.View;

import com.eldanex.finance.R;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.bean.CheckUserInfo;
import com.eldanex.finance.databinding.ActivityAccountSafeBinding;
import com.eldanex.finance.utils.UserUtils;
import com.eldanex.module_common.utils.extension.StringExtKt;

/**
 * 帐户安全
 */
public class AccountSafeActivity extends FinanceBaseActivity<ActivityAccountSafeBinding> {

    private String phoneNumber;
    //是否设置了密码
    private Boolean passwordSet;

    private void loadAccountInfo() {
        // Reset first so that a click during the request does nothing instead of acting on the
        // previous reply's state.
        passwordSet = null;
        ApiClient.checkUserInfo(RequestParams.getBaseParams(),
                new RxSubscriber<CheckUserInfo>(activity) {
                    @Override
                    public void onSuccess(CheckUserInfo checkResult) {
                        // A null reply changes nothing, so the loading view keeps showing loading.
                        if (checkResult != null) {
                            binding.loadingView.showContent();
                            // The server sends these flags as strings; only the value
                            // StringExtKt.isEqualsOne accepts counts as set.
                            if (StringExtKt.isEqualsOne(checkResult.bindPhone)) {
                                phoneNumber = checkResult.phone;
                                UserUtils.updatePhone(phoneNumber);
                                showBoundPhone();
                            } else {
                                showUnboundPhone();
                            }
                            if (StringExtKt.isEqualsOne(checkResult.bindPassword)) {
                                passwordSet = true;
                                binding.passwordBar.setLeftText("修改密码");
                            } else {
                                passwordSet = false;
                                binding.passwordBar.setLeftText("设置密码");
                            }
                        }
                    }

                    @Override
                    public void handleError(Throwable t) {
                        super.handleError(t);
                        // The error view's retry calls loadAccountInfo directly, through the
                        // handler set in initView.
                        binding.loadingView.showError();
                    }
                }, this);
    }

    private void refreshAccountInfo() {
        binding.loadingView.showLoading();
        loadAccountInfo();
    }


    private void showBoundPhone() {
        // A bound phone row is disabled and loses its arrow and right text, so it cannot be tapped
        // to bind again.
        binding.bindPhoneBar.setEnabled(false);
        binding.bindPhoneBar.setRightIcon(null);
        binding.bindPhoneBar.setRightText("");
        binding.bindPhoneBar.setLeftText(StringExtKt.formatString(getString(R.string.text_phone), phoneNumber));
    }

    private void showUnboundPhone() {
        binding.bindPhoneBar.setEnabled(true);
        binding.bindPhoneBar.setRightIconRes(R.drawable.icon_arrow);
        binding.bindPhoneBar.setRightTextRes(R.string.text_binding);
        binding.bindPhoneBar.setLeftTextRes(R.string.text_phone_unbinding);
    }

    @Override
    protected void initView() {
        super.initView();
        // Disabled until a reply shows no bound phone, so the bind screen cannot open before the
        // state is known.
        binding.bindPhoneBar.setEnabled(false);
        binding.loadingView.setLoadingHandler(this::loadAccountInfo);
        binding.passwordBar.setOnClickListener(this);
        binding.bindPhoneBar.setOnClickListener(this);
        binding.unregisterBar.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (R.id.sb_password == viewId) {
            if (passwordSet != null) {
                if (passwordSet) {
                    startActivity(new Intent(activity, ChangePassWordActivity.class));
                } else {
                    startActivity(new Intent(activity, SetPassWordActivity.class));
                }
            }
        }else if (R.id.sb_bind_phone == viewId) {
            BindPhoneActivity.start(activity, 3);
        }
        // Checked in a separate if, but the ids differ, so at most one branch runs per click.
        if (viewId == R.id.sb_unregister) {
            UserUnRegisterActivity.start(activity);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshAccountInfo();
    }
}
