/*
 * Drives a password reset that needs a phone number, an SMS code and a new password. Three text
 * watchers keep validity flags and recolour the reset button as the fields change. onClick checks
 * those flags and the field texts again before calling submitReset. Sending a code first shows
 * VerificationCodeDialog, then posts the phone with the dialog's code and key. A nonzero Integer
 * reply is kept in userId for the reset request and starts the 60-second SendCodeTimer, which
 * swaps the get-code button for a countdown.
 */
package com.eldanex.finance.ui.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.PopupWindow;

import com.eldanex.finance.R;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.databinding.ActivityResetPasswordBinding;
import com.eldanex.finance.ui.dialog.VerificationCodeDialog;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_base.keyboard.KeyboardUtils;
import com.eldanex.module_common.utils.extension.RegexUtil;

import java.util.HashMap;

/**
 * 重置密码 （验证码+新密码）
 */
public class ResetPasswordActivity extends FinanceBaseActivity<ActivityResetPasswordBinding> {
    /**
     * Set only by the phone watcher from isSimpleMobile on the trimmed text; the reset branch of
     * onClick reads this flag instead of re-checking the phone text.
     */
    private boolean phoneValid;
    /**
     * True when the trimmed code text is non-empty; only the code watcher sets it, so it stays
     * false until that field is edited.
     */
    private boolean codeFilled;
    /**
     * Result of isPassWord on the trimmed new password; passwordAlnum runs the same check on the
     * untrimmed text, so the two agree unless trimming changes the outcome.
     */
    private boolean newPwdValid;
    /**
     * Only decides the reset button's background; onClick does not read it and re-validates on its
     * own.
     */
    private boolean canSubmit;
    /**
     * Holds 0 until a code request returns a nonzero Integer; submitReset sends whatever value it
     * holds at that moment.
     */
    private int userId;
    private PopupWindow popupWindow;
    /**
     * Mirrors the input type currently set on etNewPassword; togglePasswordVisibility flips it
     * together with the field and the eye icon so the three stay in step.
     */
    private boolean passwordVisible;
    private boolean passwordAlnum;
    /**
     * 60,000 ms in total with a tick every 1,000 ms; onDestroy cancels it and sets the field to
     * null.
     */
    private CountDownTimer countDownTimer = new SendCodeTimer(60_000, 1_000);

    private void showKeyboard() {
        KeyboardUtils.toggleKeyboard(activity);
    }

    /**
     * Builds the reset request from the base params plus the phone, the userId obtained when the
     * code was sent, the code under "token" and the new password. The text values are sent
     * untrimmed. On success it shows a toast and closes the screen.
     */
    private void submitReset() {
        KeyboardUtils.hideCurrentKeyboard(this);
        HashMap<String, Object> map = RequestParams.getBaseParams();
        // 发送验证码时输入的手机号
        map.put("bindContent", binding.etPhone.getText().toString());
        map.put("userId", userId);
        // 验证码
        map.put("token", binding.etCode.getText().toString());
        // 新密码
        map.put("newPwd", binding.etNewPassword.getText().toString());
        ApiClient.requestUserRelation(map, new RxSubscriber<Object>(activity, true) {
            @Override
            public void onSuccess(Object o) {
                ToastUtil.showToast("重置密码成功");
                ResetPasswordActivity.this.finish();
            }
        }, activity);
    }


    private void togglePasswordVisibility() {
        if (!passwordVisible) {
            // 显示密码
            binding.etNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            passwordVisible = true;
            binding.ivCanSee.setImageResource(R.drawable.password_can_see);
        } else {
            // 隐藏密码
            binding.etNewPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordVisible = false;
            binding.ivCanSee.setImageResource(R.drawable.password_cannot_see);
        }
    }

    private void requestVerifyCode(String phone) {
        // The button is disabled before the dialog opens so it can't start a second request;
        // either the subscriber's finish() or the dialog's cancel listener turns it back on.
        binding.tvGetCode.setEnabled(false);
        binding.tvGetCode.setTextColor(getResources().getColor(R.color.TextColorGray));
        VerificationCodeDialog verificationCodeDialog = new VerificationCodeDialog(this, phone);
        verificationCodeDialog.setVerifyListener(new VerificationCodeDialog.VerifyListener() {
            @Override
            public void onVerify(DialogInterface dialog, String code, String key) {
                HashMap<String, Object> map = RequestParams.getBaseParams();
                // 要绑定的内容, 手机号
                map.put("bindContent", phone);
                // 验证码
                map.put("webVerifyCode", code);
                // 验证码对应的key
                map.put("verifyCodeKey", key);
                // Sends the phone together with the code and key the dialog collected; the Integer
                // reply is used as the user id for the later reset.
                ApiClient.loadUserIntegral(map, new RxSubscriber<Integer>(ResetPasswordActivity.this.activity, true) {
                    @Override
                    public void finish() {
                        // Restores the enabled state and red colour that requestVerifyCode took
                        // away before opening the dialog.
                        super.finish();
                        binding.tvGetCode.setEnabled(true);
                        binding.tvGetCode.setTextColor(getResources().getColor(R.color.common_select_red));
                    }

                    @Override
                    public void onSuccess(Integer integer) {
                        // A null or 0 reply counts as no user id: the toast shows, userId keeps
                        // its old value and the countdown does not start.
                        if (integer == null || integer == 0) {
                            ToastUtil.showToast("未获取到用户Id");
                            return;
                        }
                        // 重置密码接口中使用获取的结果
                        userId = integer;
                        ToastUtil.showToast("发送成功!");
                        // The timer's ticks hide tvGetCode and show tvCountDown until onFinish
                        // swaps them back.
                        countDownTimer.start();
                    }
                }, ResetPasswordActivity.this.activity);
            }
        });
        verificationCodeDialog.setCanceledOnTouchOutside(true);
        // Cancelling by back press or by a touch outside (enabled above) sends no request, so the
        // button has to be restored here.
        verificationCodeDialog.setOnCancelListener(dialogInterface -> restoreGetCodeButton(dialogInterface));
        verificationCodeDialog.show();
    }

    /**
     * Undoes the disabled look set in requestVerifyCode by enabling the button and making its text
     * red again.
     */
    private void restoreGetCodeButton(DialogInterface dialogInterface) {
        binding.tvGetCode.setEnabled(true);
        binding.tvGetCode.setTextColor(getResources().getColor(R.color.common_select_red));
    }

    @Override
    protected void initView() {
        super.initView();
        // 手机号
        binding.etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only the get-code text colour follows validity here; the button's enabled state
                // is left alone, and onClick checks the format again.
                phoneValid = RegexUtil.INSTANCE.isSimpleMobile(editable.toString().trim());
                if (phoneValid) {
                    binding.tvGetCode.setTextColor(getResources().getColor(R.color.common_select_red));
                } else {
                    binding.tvGetCode.setTextColor(getResources().getColor(R.color.TextColorGray));
                }
                // The button counts as ready only when all four flags hold and the other two
                // fields are non-blank. For example, a valid phone and code "1234" with the
                // password never typed leaves newPwdValid false, so the button keeps the unable
                // background.
                canSubmit = phoneValid && codeFilled && newPwdValid && !TextUtils.isEmpty(editable.toString().trim())
                        && !TextUtils.isEmpty(binding.etCode.getText().toString().trim())
                        && !TextUtils.isEmpty(binding.etNewPassword.getText().toString().trim())
                        && passwordAlnum;
                if (canSubmit) {
                    binding.tvReset.setBackgroundResource(R.drawable.selector_app_common);
                } else {
                    binding.tvReset.setBackgroundResource(R.drawable.selector_app_common_unable);
                }
            }
        });
        // 验证码
        binding.etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-blank text counts as a filled code; its length and format are not
                // checked.
                codeFilled = !TextUtils.isEmpty(editable.toString().trim());
                canSubmit = phoneValid && codeFilled && newPwdValid && !TextUtils.isEmpty(editable.toString().trim())
                        && !TextUtils.isEmpty(binding.etPhone.getText().toString().trim())
                        && !TextUtils.isEmpty(binding.etNewPassword.getText().toString().trim())
                        && passwordAlnum;
                if (canSubmit) {
                    binding.tvReset.setBackgroundResource(R.drawable.selector_app_common);
                } else {
                    binding.tvReset.setBackgroundResource(R.drawable.selector_app_common_unable);
                }
            }
        });
        // 新密码
        binding.etNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both flags come from isPassWord. This one uses the trimmed text and
                // passwordAlnum uses the raw text, so a password with surrounding spaces is judged
                // twice.
                newPwdValid = RegexUtil.INSTANCE.isPassWord(editable.toString().trim());
                // 密码必须为字母和数字的组合
                passwordAlnum = RegexUtil.INSTANCE.isPassWord(editable.toString());
                canSubmit = phoneValid && codeFilled && newPwdValid && !TextUtils.isEmpty(editable.toString().trim())
                        && !TextUtils.isEmpty(binding.etPhone.getText().toString().trim())
                        && !TextUtils.isEmpty(binding.etCode.getText().toString().trim())
                        && passwordAlnum;
                if (canSubmit) {
                    binding.tvReset.setBackgroundResource(R.drawable.selector_app_common);
                } else {
                    binding.tvReset.setBackgroundResource(R.drawable.selector_app_common_unable);
                }
            }
        });
        // All three views route to onClick, which tells them apart by id.
        binding.tvGetCode.setOnClickListener(this);
        binding.ivCanSee.setOnClickListener(this);
        binding.tvReset.setOnClickListener(this);

        // The cursor goes to the end of the phone text, and the keyboard toggle is posted 200 ms
        // later on the same field.
        KeyboardUtils.focusAtTextEnd(binding.etPhone);
        // 弹出键盘
        binding.etPhone.postDelayed(() -> showKeyboard(), 200);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (R.id.tv_get_code == id) {
            // The get-code branch checks the phone text directly rather than phoneValid, and it
            // passes the trimmed number to requestVerifyCode.
            if (TextUtils.isEmpty(binding.etPhone.getText().toString().trim())) {
                ToastUtil.showToast("手机号码不能为空");
                return;
            }
            // 输入框有输入的内容，且内容是手机号格式的才正常发送验证码
            if (RegexUtil.INSTANCE.isSimpleMobile(binding.etPhone.getText().toString().trim())) {
                requestVerifyCode(binding.etPhone.getText().toString().trim());
            } else {
                ToastUtil.showToast("手机号码格式不对");
            }
        } else if (R.id.iv_can_see == id) {
            // 显示或隐藏密码
            togglePasswordVisibility();
        } else if (R.id.tv_reset == id) {
            // The checks run in a fixed order, and the first one that fails shows its toast and
            // returns. For example, a valid phone with an empty code shows "验证码不能为空" even if the
            // password is also empty.
            if (TextUtils.isEmpty(binding.etPhone.getText().toString().trim())) {
                ToastUtil.showToast("手机号码不能为空");
                return;
            }
            if (!phoneValid) {
                ToastUtil.showToast("手机号码格式不对");
                return;
            }
            if (!codeFilled) {
                ToastUtil.showToast("验证码不能为空");
                return;
            }
            if (TextUtils.isEmpty(binding.etNewPassword.getText().toString().trim())) {
                ToastUtil.showToast("新密码不能为空");
                return;
            }

            // passwordAlnum is checked before newPwdValid, so when the untrimmed password fails
            // isPassWord the letters-and-digits message is the one shown.
            if (!passwordAlnum) {
                ToastUtil.showToast("新密码必须为字母加数字的组合");
                return;
            }
            if (!newPwdValid) {
                ToastUtil.showToast("新密码格式不正确");
                return;
            }
            // 提交重置密码
            submitReset();
        }
    }

    @Override
    protected void onDestroy() {
        // The popup is dismissed only if one exists and is showing, and the reference is cleared.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        if (null != countDownTimer) {
            // Cancelling stops further ticks from updating the views of a screen that is being
            // destroyed.
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The keyboard is hidden whenever the screen loses the foreground.
        KeyboardUtils.hideCurrentKeyboard(this);
        super.onPause();
    }

    /**
     * An inner class so its callbacks can reach binding; onTick and onFinish swap tvGetCode and
     * tvCountDown.
     */
    private class SendCodeTimer extends CountDownTimer {

        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            binding.tvGetCode.setTextColor(getResources().getColor(R.color.common_select_red));
            // onFinish makes the button clickable again, which undoes setClickable(false) from
            // onTick; the enabled flag is handled separately by requestVerifyCode.
            binding.tvGetCode.setClickable(true);
            binding.tvGetCode.setVisibility(View.VISIBLE);
            binding.tvCountDown.setVisibility(View.GONE);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            binding.tvGetCode.setTextColor(getResources().getColor(R.color.TextColorGray));
            binding.tvGetCode.setClickable(false);
            binding.tvGetCode.setVisibility(View.GONE);
            binding.tvCountDown.setVisibility(View.VISIBLE);
            // Integer division drops the remainder, so 45,700 ms left shows "45 秒".
            binding.tvCountDown.setText(millisUntilFinished / 1000 + " 秒");
        }
    }
}
