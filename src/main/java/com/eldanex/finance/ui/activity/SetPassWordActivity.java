/*
 * Lets the user set a password, showing the stored account phone when there is one. Pressing the
 * Done key on the confirm field or tapping the title bar's right button runs submitPassword. That
 * method validates both entries and then sends only the password with the base params. On success
 * it shows a toast and closes the screen.
 */
package com.eldanex.finance.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.eldanex.finance.R;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.LoadingSubscriber;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.databinding.ActivitySetPasswordBinding;
import com.eldanex.finance.utils.UserUtils;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_base.util.StringUtils;
import com.eldanex.module_common.utils.extension.RegexUtil;
import com.eldanex.module_common.utils.extension.StringExtKt;

import java.util.HashMap;

/**
 * 设置密码界面
 */
public class SetPassWordActivity extends FinanceBaseActivity<ActivitySetPasswordBinding> {

    /**
     * Validates in order: the password is not blank, it passes isPassWord, the confirmation is not
     * blank, and the two texts are equal. The first failure shows a toast and stops. The texts are
     * not trimmed, so "abc123" against "abc123 " fails the equality check and shows "请再次确认密码".
     */
    private void submitPassword() {
        String password = binding.etPassword.getText().toString();
        if (StringUtils.isNullOrBlankString(password)) {
            ToastUtil.showToast("设置密码不能为空");
            return;
        }
        // 密码必须为字母和数字的组合
        if (!RegexUtil.INSTANCE.isPassWord(password)) {
            ToastUtil.showToast("请输入正确的密码格式（数字+字母，6-16个字符）");
            return;
        }
        String rePassword = binding.etConfirmPassword.getText().toString();
        if (StringUtils.isNullOrBlankString(rePassword)) {
            ToastUtil.showToast("确认密码不能为空");
            return;
        }
        // 判断密码相等
        if (!TextUtils.equals(password, rePassword)) {
            ToastUtil.showToast("请再次确认密码");
            return;
        }
        requestSetPassword(password);
    }

    /**
     * 设置密码的请求
     */
    private void requestSetPassword(String password) {
        // The request carries the base params plus "password" and nothing else from this screen.
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("password", password);
        ApiClient.requestUserAction(params, new LoadingSubscriber<Object>(activity, true) {
            @Override
            public void finish() {
                super.finish();
            }

            @Override
            public void onSuccess(Object o) {
                ToastUtil.showToast(R.string.text_set_success);
                SetPassWordActivity.this.finish();
            }
        }, this);
    }

    @Override
    protected void initView() {
        super.initView();

        // 用户账号
        if (!StringUtils.isNullOrBlankString(UserUtils.getUserPhone())) {
            // 如果用户账号存在，显示账号
            binding.tvPhone.setVisibility(View.VISIBLE);
            // The phone number is inserted into the text_phone string resource through
            // formatString.
            binding.tvPhone.setText(StringExtKt.formatString(getString(R.string.text_phone), UserUtils.getUserPhone()));
        } else {
            binding.tvPhone.setVisibility(View.GONE);
        }

        // Only the Done action submits and is consumed; any other action returns false so the
        // default handling still runs.
        binding.etConfirmPassword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitPassword();
                return true;
            }
            return false;
        });

        binding.titleLayout.setRightLayoutClickListener(v -> submitPassword());
    }

}
