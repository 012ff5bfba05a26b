/*
 * Binds a phone number to the current account. It reads a reason code from the launching intent,
 * then loads the gift list and the account's bind status from the server. The user requests an SMS
 * code through an image-captcha dialog and submits the phone, the code and, when the password row
 * is shown, a password. Two text watchers keep the phoneValid and passwordFilled flags current,
 * and updateSubmitButton makes the confirm button clickable only when both are true.
 * checkBindStatus decides whether the password row is visible, and submit reads that visibility to
 * decide whether a password is sent. After success, the gift container's visibility, set by
 * loadGifts, chooses between a countdown to the gift page and closing at once.
 */
package com.eldanex.finance.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import io.reactivex.disposables.Disposable;

import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.R;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.banneradapter.BindPhoneGiftAdapter;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.bean.CheckUserInfo;
import com.eldanex.finance.bean.JinNiuBeanItem;
import com.eldanex.finance.bean.UserGift;
import com.eldanex.finance.databinding.ActivityBindPhoneBinding;
import com.eldanex.finance.helper.RxHelper;
import com.eldanex.finance.ui.dialog.LoadingDialog;
import com.eldanex.finance.ui.dialog.PhoneVerificationDialog;
import com.eldanex.finance.utils.UserUtils;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.module_common.utils.extension.CollectionExtKt;
import com.eldanex.module_common.utils.extension.RegexUtil;
import com.eldanex.module_common.utils.extension.StringExtKt;
import com.eldanex.module_common.utils.statics.MMKVHelper;

import java.util.HashMap;
import java.util.List;

import org.litepal.LitePal;

// 手机绑定
public class BindPhoneActivity extends FinanceBaseActivity<ActivityBindPhoneBinding> {
    /**
     * Whether the password field currently shows plain text; togglePasswordVisibility flips it
     * together with the input type and the eye icon.
     */
    boolean passwordVisible;
    /**
     * Set on every edit of the account field from isSimpleMobile; one of the two conditions
     * updateSubmitButton needs.
     */
    private boolean phoneValid;
    /**
     * Set by the verification-code field's watcher, true for any non-empty code; the second
     * condition updateSubmitButton needs.
     */
    private boolean passwordFilled;
    /**
     * Created on the first bind attempt and reused for later attempts.
     */
    private LoadingDialog bindLoadingDialog;
    /**
     * Handle of the running resend countdown, kept so startCountdown can dispose it before
     * starting a new one.
     */
    private Disposable countdownDisposable;
    private BindPhoneGiftAdapter giftAdapter;
    /**
     * Reason code from the "bind_phone_type" extra; -1 means none was given, so no
     * mobile_bind_reason is sent, and 5 makes loadData show the must-bind hint.
     */
    private int bindPhoneType = -1;

    /**
     * With a null context it falls back to the application context; that context is not an
     * activity, so FLAG_ACTIVITY_NEW_TASK is needed to start from it, and CLEAR_TOP with
     * SINGLE_TOP reuses an instance already on top.
     */
    public static void start(Context context, int bindPhoneType) {
        Intent intent;
        if (null == context) {
            context = FinanceApp.getContext();
            intent = new Intent(context, BindPhoneActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = new Intent(context, BindPhoneActivity.class);
        }
        intent.putExtra("bind_phone_type", bindPhoneType);

        context.startActivity(intent);
    }

    @Override
    protected boolean isTitleEnabled() {
        return false;
    }

    @Override
    protected void initView() {
        super.initView();
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra keeps the default of -1.
            bindPhoneType = intent.getIntExtra("bind_phone_type", -1);
        }
        binding.accountInput.setOnEditorActionListener(this::onPhoneEditorAction);
        binding.verifyCodeInput.setOnEditorActionListener(this::onCodeEditorAction);
        binding.accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The get-code link turns red and clickable only for a number that passes
                // isSimpleMobile; requestImageCaptcha still checks the number again before opening
                // the dialog.
                phoneValid = RegexUtil.INSTANCE.isSimpleMobile(s.toString());
                if (phoneValid) {
                    binding.tvGetCode.setTextColor(getResources().getColor(R.color.common_select_red));
                    binding.tvGetCode.setClickable(true);
                } else {
                    binding.tvGetCode.setTextColor(getResources().getColor(R.color.color_BBBBBB));
                    binding.tvGetCode.setClickable(false);
                }
                updateSubmitButton();
            }
        });
        binding.verifyCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace counts as filled here; submit trims the code and rejects it if empty.
                passwordFilled = s.toString().length() > 0;
                updateSubmitButton();
            }
        });
        // The editor actions chain phone to code to password, and DONE on the password field
        // submits.
        binding.passwordInput.setOnEditorActionListener(this::onPasswordEditorAction);

        binding.titleLayout.setTitleBackListener(this::onTitleBack);

        binding.tvNotBind.setOnClickListener(this);
        binding.tvGetCode.setOnClickListener(this);
        binding.ivRegisterCanSee.setOnClickListener(this);
        binding.btRegisterConfirm.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Only reason code 5 shows the must-bind hint.
        if (5 == bindPhoneType)
            showMustBindHint();

        loadGifts();
        checkBindStatus();
    }

    private void showMustBindHint() {
        // The hint is skipped when the stored flag is zero; the flag defaults to "0" when absent.
        String is_must_bind = MMKVHelper.INSTANCE.getString("is_must_bind", "0");
        if (StringExtKt.isEqualsZero(is_must_bind))
            return;
        // Uses the fields38 text of the first stored JinNiuBeanItem whose fields37 equals "50206";
        // no rows, no match or empty text leaves the reminder hidden.
        List<JinNiuBeanItem> jinNiuList = LitePal.findAll(JinNiuBeanItem.class);
        if (jinNiuList == null)
            return;
        String toast = "";
        for (int j = 0; j < jinNiuList.size(); j++) {
            if (jinNiuList.get(j).fields37.equals("50206")) {
                toast = jinNiuList.get(j).fields38;
                break;
            }
        }
        if (TextUtils.isEmpty(toast))
            return;
        toast = StringExtKt.formatString(toast);
        binding.reminderText.setVisibility(View.VISIBLE);
        binding.reminderText.setText(toast);
    }

    /**
     * When true, the password row becomes INVISIBLE, keeping its space, and the divider GONE;
     * submit treats any visibility other than VISIBLE as "no password to send".
     */
    private void updateBindFormVisibility(boolean isNoPwdBinded) {
        if (isNoPwdBinded) {
            binding.passwordContainer.setVisibility(View.INVISIBLE);
            binding.divider.setVisibility(View.GONE);
        } else {
            binding.passwordContainer.setVisibility(View.VISIBLE);
            binding.divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on each countdown tick, but only the tick with value 0 opens the gift page and closes
     * this screen; failures there are logged, not thrown.
     */
    private void onBindGiftCountdown(Long aLong) throws Exception {
        if (aLong == 0) {
            try {
                MyGiftActivity.start(activity);
                finish();
            } catch (Exception e) {
                LogUtils.printThrowable(e);
            }
        }
    }

    /**
     * Each tick shows the remaining value with an "s" suffix; at 0 the button is enabled again and
     * its original text restored.
     */
    private void updateCountdown(Long aLong) throws Exception {
        binding.tvGetCode.setText(aLong + "s");
        if (aLong == 0) {
            binding.tvGetCode.setEnabled(true);
            binding.tvGetCode.setText(getString(R.string.text_get_verify_code));
        }
    }

    /**
     * Success callback of the captcha dialog; the button is disabled so no new request can start
     * while the countdown runs.
     */
    private void onImageVerified() {
        binding.tvGetCode.setEnabled(false);
        startCountdown();
    }

    private boolean onPhoneEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            binding.verifyCodeInput.requestFocus();
            return true;
        }
        return false;
    }

    private boolean onCodeEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            binding.passwordInput.requestFocus();
            return true;
        }
        return false;
    }

    private boolean onPasswordEditorAction(TextView v, int actionId, KeyEvent event) {
        // DONE submits only when the confirm button is clickable, so the keyboard obeys the same
        // gate as a tap.
        if (actionId == EditorInfo.IME_ACTION_DONE && binding.btRegisterConfirm.isClickable()) {
            submit();
            return true;
        }
        return false;
    }

    private void onTitleBack(View v) {
        exitPage();
    }

    private void updateSubmitButton() {
        // Example: a valid phone with an empty code leaves the button unclickable, with the
        // disabled background.
        if (phoneValid && passwordFilled) {
            binding.btRegisterConfirm.setClickable(true);
            binding.btRegisterConfirm.setBackgroundResource(R.drawable.selector_app_common);
        } else {
            binding.btRegisterConfirm.setClickable(false);
            binding.btRegisterConfirm.setBackgroundResource(R.drawable.selector_app_common_unable);
        }
    }

    private void submit() {
        String phone = binding.accountInput.getText().toString();
        // The phone is checked again here because the keyboard path reaches submit through the
        // button's clickable state, not through the phone check itself.
        if (!RegexUtil.INSTANCE.isSimpleMobile(phone)) {
            ToastUtil.showToast("手机格式有误请重新输入");
            return;
        }
        String code = binding.verifyCodeInput.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.showToast("验证码不能为空");
            return;
        }
        // pwd stays null unless the password row is VISIBLE, which makes bindPhone send type 0
        // with no password.
        String pwd = null;
        if (binding.passwordContainer.getVisibility() == View.VISIBLE) {
            pwd = binding.passwordInput.getText().toString().trim();

            if (TextUtils.isEmpty(pwd)) {
                ToastUtil.showToast("密码不能为空");
                return;
            }
            // A non-empty password must also pass isPassWord before anything is sent.
            if (!RegexUtil.INSTANCE.isPassWord(pwd)) {
                ToastUtil.showToast("密码格式有误请重新输入");
                return;
            }
        }
        bindPhone(phone, code, pwd);
    }

    private void exitPage() {
        finish();
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    private void bindPhone(final String phone, String inputCode, String pwd) {
        if (bindLoadingDialog == null)
            bindLoadingDialog = new LoadingDialog(this);
        bindLoadingDialog.show();

        HashMap<String, Object> data = RequestParams.getBaseParams();
        data.put("phone", phone);
        data.put("inputCode", inputCode);

        // Example: pwd null gives type 0 with no password key; any non-empty pwd gives type 2 plus
        // "password".
        int type = 0;
        if (!TextUtils.isEmpty(pwd)) {
            type = 2;
            data.put("password", pwd);
        }
        data.put("type", type);

        if (-1 != bindPhoneType)
            data.put("mobile_bind_reason", bindPhoneType);

        // The subscriber's finish override, not the activity's, is where the loading dialog is
        // dismissed.
        ApiClient.bindPhone(data, new RxSubscriber<Object>(activity, true) {
            @Override
            public void finish() {
                super.finish();
                bindLoadingDialog.dismiss();
            }

            @Override
            public void onSuccess(Object o) {
                onBindSuccess(phone);
            }
        }, this);
    }

    private void onBindSuccess(String phone) {
        // RESULT_OK lets a caller that started this screen for a result see that the bind
        // succeeded.
        setResult(RESULT_OK);

        // The bound phone is stored locally before any navigation.
        UserUtils.savePhone(phone);

        ToastUtil.showToast("绑定成功!");

        // 如果有绑定礼包列表就显示奖励
        if (binding.containerLayout.getVisibility() == View.VISIBLE) {
            // Starts a countdown from 2; onBindGiftCountdown acts only when it reaches 0.
            RxHelper.countdown(2L, this::onBindGiftCountdown, this);
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        // Tapping "not bind" leaves the same way as back or the title back button, through
        // exitPage.
        if (R.id.tv_not_bind == id) {
            exitPage();
        } else if (R.id.tv_get_code == id) {
            requestImageCaptcha();
        } else if (R.id.iv_register_can_see == id) {
            togglePasswordVisibility();
        } else if (R.id.bt_register_confirm == id) {
            submit();
        }
    }

    private void togglePasswordVisibility() {
        // Switching the input type moves the cursor, so it is put back at the end of the text
        // afterwards.
        if (!passwordVisible) {
            binding.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            passwordVisible = true;
            binding.ivRegisterCanSee.setImageResource(R.drawable.password_can_see);
        } else {
            binding.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            passwordVisible = false;
            binding.ivRegisterCanSee.setImageResource(R.drawable.password_cannot_see);
        }
        if (binding.passwordInput.getText() != null)
            binding.passwordInput.setSelection(binding.passwordInput.getText().length());
    }

    private void startCountdown() {
        // The previous countdown is disposed first so two timers never both write to the get-code
        // button.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        // Counts from 60; updateCountdown restores the button at 0.
        countdownDisposable = RxHelper.countdown(60L, this::updateCountdown, activity);
    }

    private void loadGifts() {
        // A non-empty list shows the gift banner and reuses one adapter across calls; a null or
        // empty list hides the container, which later makes onBindSuccess close at once.
        ApiClient.getUserGifts(RequestParams.getBaseParams(), new RxSubscriber<List<UserGift>>(activity) {
            @Override
            public void onSuccess(List<UserGift> userGifts) {
                if (CollectionExtKt.isNotNullOrEmpty(userGifts)) {
                    binding.containerLayout.setVisibility(View.VISIBLE);
                    if (null == giftAdapter)
                        giftAdapter = new BindPhoneGiftAdapter(activity);
                    giftAdapter.setItems(userGifts);
                    binding.appBanner.setBannerAdapter(giftAdapter);
                } else {
                    binding.containerLayout.setVisibility(View.GONE);
                }
            }
        }, this);
    }

    private void checkBindStatus() {
        // An already-bound phone shows a toast and closes the screen; otherwise the password row
        // is hidden when the server reports a bound password. On error, the locally stored
        // password-bound flag decides instead, and a null response leaves the form unchanged.
        ApiClient.checkUserInfo(RequestParams.getBaseParams(), new RxSubscriber<CheckUserInfo>(activity) {
            @Override
            public void handleError(Throwable t) {
                super.handleError(t);

                updateBindFormVisibility(UserUtils.isPasswordBound());
            }

            @Override
            public void onSuccess(CheckUserInfo checkUserInfo) {
                if (checkUserInfo != null) {
                    if (StringExtKt.isNotNullOrEmpty(checkUserInfo.bindPhone)) {
                        ToastUtil.showToast("您已绑定手机号");

                        BindPhoneActivity.this.finish();
                    } else {
                        updateBindFormVisibility(StringExtKt.isNotNullOrEmpty(checkUserInfo.bindPassword));
                    }
                }
            }
        }, this);
    }

    private void requestImageCaptcha() {
        // Empty and malformed numbers get separate toasts; only a valid number opens the captcha
        // dialog, whose success runs onImageVerified.
        final String phone = binding.accountInput.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("手机号码不能为空");
            return;
        }

        if (!RegexUtil.INSTANCE.isSimpleMobile(phone)) {
            ToastUtil.showToast("手机格式有误请重新输入");
            return;
        }

        PhoneVerificationDialog dialog = new PhoneVerificationDialog(this, phone);
        dialog.setSuccessListener(this::onImageVerified);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        dialog.setTitle("成功输入图片验证码后将向您注册的手机号发送短信验证码。");
    }

}
