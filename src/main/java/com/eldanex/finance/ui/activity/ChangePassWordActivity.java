/*
 * A password change screen that first loads an image captcha, then sends the old password, the new
 * password, the typed code and a cookie value to the server. loadCaptcha runs an OkHttp GET on a
 * background thread, keeps the value from the first Set-Cookie header in cookieValue and posts the
 * image bytes to CaptchaHandler, which decodes them and shows them in the verify-code view.
 * submitChange checks the fields, then requestChangePassword sends them with cookieValue attached.
 * A failed request fetches a new captcha; a successful one closes the screen. handler must be
 * built in initView before any captcha callback runs, since every callback posts through it.
 */
package com.eldanex.finance.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.eldanex.finance.R;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.ApiUrls;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.LoadingSubscriber;
import com.eldanex.finance.http.ClientFactory;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.databinding.ActivityChangePasswordBinding;
import com.eldanex.finance.utils.UserUtils;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_base.util.StringUtils;
import com.eldanex.module_common.utils.extension.RegexUtil;
import com.eldanex.module_common.utils.extension.StringExtKt;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class ChangePassWordActivity extends FinanceBaseActivity<ActivityChangePasswordBinding> {
    /**
     * Message codes for CaptchaHandler; both paths end by re-enabling the captcha image.
     */
    private static final int MSG_CAPTCHA_FAILED = 0;
    private static final int MSG_CAPTCHA_LOADED = 1;
    /**
     * Written on the OkHttp callback thread and read when the form is submitted; null until a
     * captcha response has been parsed.
     */
    private String cookieValue;
    private CaptchaHandler handler;

    /**
     * Checks fields in screen order and stops at the first failure with a toast, so each tap shows
     * one error. The old password only has to be non-blank. The new one must also pass
     * RegexUtil.isPassWord and match the confirmation exactly.
     */
    private void submitChange() {
        String oldPassword = this.binding.etOldPassword.getText().toString();
        if (StringUtils.isNullOrBlankString(oldPassword)) {
            ToastUtil.showToast("旧密码不能为空");
            return;
        }
        String newPassword = this.binding.etNewPassword.getText().toString();
        if (StringUtils.isNullOrBlankString(newPassword)) {
            ToastUtil.showToast("新密码不能为空");
        } else if (!RegexUtil.INSTANCE.isPassWord(newPassword)) {
            ToastUtil.showToast("请输入正确的密码格式（数字+字母，6-16个字符）");
        } else {
            String confirmPass = this.binding.etConfirmPassword.getText().toString();
            if (StringUtils.isNullOrBlankString(confirmPass)) {
                ToastUtil.showToast("确认密码不能为空");
            } else if (!TextUtils.equals(newPassword, confirmPass)) {
                ToastUtil.showToast("请再次确认密码");
            } else {
                String inputCode = this.binding.etVerifyCode.getText().toString();
                if (StringUtils.isNullOrBlankString(inputCode)) {
                    ToastUtil.showToast("验证码不能为空");
                } else {
                    requestChangePassword(oldPassword, newPassword, inputCode);
                }
            }
        }
    }

    private void requestChangePassword(String oldPassword, String newPass, String inputCode) {
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("oldPassword", oldPassword);
        params.put("newPassword", newPass);
        // The value kept from the captcha response lets the server match the typed code with the
        // image it issued.
        params.put("verifyCode", this.cookieValue);
        params.put("inputCode", inputCode);
        ApiClient.modifyPassword(params, new LoadingSubscriber<Object>(activity, true) {

            @Override
            public void finish() {
                super.finish();
            }

            @Override
            public void handleError(Throwable e) {
                super.handleError(e);
                // A failed change asks for a new captcha, so the next attempt is made against a
                // fresh image.
                loadCaptcha();
            }

            @Override
            public void onSuccess(Object o) {
                ToastUtil.showToast(R.string.text_modify_success);
                // The qualified call is needed because a bare finish() here would resolve to the
                // subscriber's own finish().
                ChangePassWordActivity.this.finish();
            }
        }, this);
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The keyboard's done key on the code field submits like the title bar button.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            submitChange();
            return true;
        }
        return false;
    }

    private void onRightClick(View v) {
        submitChange();
    }

    private void loadCaptcha() {
        // The image stays disabled while a request is in flight, so taps cannot start parallel
        // loads; both handler branches turn it back on.
        this.binding.ivVerifyCode.setEnabled(false);
        ClientFactory.getDefaultClient().newCall(new Request.Builder()
                .get()
                .url(ApiUrls.userVerifyUrl)
                .build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                handler.sendEmptyMessage(MSG_CAPTCHA_FAILED);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                if (response.isSuccessful()) {
                    try {
                        Message message = handler.obtainMessage();
                        // the session cookie value is sent back later as verifyCode
                        String cookieV = response.headers().values("Set-Cookie").get(0);
                        // Example: for "a=b; Path=/", value is "a=b", the '=' index is 1, and
                        // cookieValue becomes "b". A cookie with no ';' makes indexOf return -1,
                        // so substring throws and the catch reports failure.
                        String value = cookieV.substring(0, cookieV.indexOf(";"));
                        cookieValue = value.substring(cookieV.indexOf("=") + 1);
                        message.what = MSG_CAPTCHA_LOADED;
                        // The whole body is read on the network thread, so the handler only has to
                        // decode bytes.
                        message.obj = response.body().bytes();
                        handler.sendMessage(message);
                    } catch (Exception e) {
                        handler.sendEmptyMessage(MSG_CAPTCHA_FAILED);
                    }
                } else {
                    handler.sendEmptyMessage(MSG_CAPTCHA_FAILED);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        super.loadData();
        loadCaptcha();
    }

    @Override
    protected void initView() {
        super.initView();
        this.handler = new CaptchaHandler(this);
        // The phone line is shown only when a non-blank phone number is stored; otherwise it is
        // removed from the layout.
        if (!StringUtils.isNullOrBlankString(UserUtils.getPhone())) {
            this.binding.tvPhone.setVisibility(View.VISIBLE);
            this.binding.tvPhone.setText(StringExtKt.formatString(getString(R.string.text_phone), UserUtils.getPhone()));
        } else {
            this.binding.tvPhone.setVisibility(View.GONE);
        }

        this.binding.etVerifyCode.setOnEditorActionListener((TextView.OnEditorActionListener) (view, i, keyEvent) ->
            onEditorAction(view, i, keyEvent));
        this.binding.titleBar.setRightLayoutClickListener(view ->
            onRightClick(view));
        // Taps on the captcha image reach onClick below, which reloads the captcha.
        this.binding.ivVerifyCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (R.id.iv_verify_code == v.getId()) {
            loadCaptcha();
        }
    }

    /**
     * Holds the activity weakly, so a captcha reply that arrives after the screen is gone does not
     * keep it alive; such messages are dropped.
     */
    private static class CaptchaHandler extends Handler {
        private final WeakReference<ChangePassWordActivity> activityRef;

        public CaptchaHandler(ChangePassWordActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ChangePassWordActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case MSG_CAPTCHA_FAILED:
                        ToastUtil.showToast("获取图片验证码失败,请点击图片重试");
                        activity.binding.ivVerifyCode.setEnabled(true);
                        break;
                    case MSG_CAPTCHA_LOADED:
                        byte[] bytes = (byte[]) msg.obj;
                        // BitmapFactory returns null for bytes it cannot decode, which leaves the
                        // image view blank rather than failing.
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        activity.binding.ivVerifyCode.setImageBitmap(bitmap);
                        activity.binding.ivVerifyCode.setEnabled(true);
                        break;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the queue stops pending captcha messages from touching the binding after
        // destroy.
        if (this.handler != null) {
            //移除消息队列中所有的回调和消息
            this.handler.removeCallbacksAndMessages(null);
        }

    }
}
