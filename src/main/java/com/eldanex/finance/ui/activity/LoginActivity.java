/*
 * Drives a combined sign-in and sign-up screen in which two tab panels share one activity. Text
 * watchers and checkbox listeners keep per-field flags that decide whether the sign-in and
 * register buttons are enabled, and button clicks or keyboard actions start network requests
 * through ApiClient. Password sign-in goes through login, which can switch on an image-code step
 * after certain server error codes; WeChat sign-in gets an authorization code from SocialHolder,
 * exchanges it, then calls loginWithToken. Every successful path saves the user through UserUtils,
 * marks the app as logged in, sends a broadcast and ends in navigateAfterLogin, which picks the
 * next screen from the from extra read in initView. A server-driven reward text and link for the
 * register panel is fetched in initData and kept in static fields.
 */
package com.eldanex.finance.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import io.reactivex.disposables.Disposable;

import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.R;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.ApiUrls;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.app.DeviceInfo;
import com.eldanex.finance.base.ActivityStackManager;
import com.eldanex.finance.base.FinanceBaseActivity;
import com.eldanex.finance.bean.JinNiuBean;
import com.eldanex.finance.bean.JinNiuBeanItem;
import com.eldanex.finance.bean.LoginBean;
import com.eldanex.finance.bean.NewUserInfo;
import com.eldanex.finance.bean.RegisterInitBean;
import com.eldanex.finance.databinding.ActivityLoginBinding;
import com.eldanex.finance.event.CodedValue;
import com.eldanex.finance.helper.PreferenceHelper;
import com.eldanex.finance.helper.RxHelper;
import com.eldanex.finance.helper.SocialHolder;
import com.eldanex.finance.navigation.NavActionHandler;
import com.eldanex.finance.navigation.WebCmdParser;
import com.eldanex.finance.stat.ReportLogger;
import com.eldanex.finance.ui.dialog.LoadingDialog;
import com.eldanex.finance.ui.dialog.VerificationCodeDialog;
import com.eldanex.finance.utils.GsonUtil;
import com.eldanex.finance.utils.UserUtils;
import com.eldanex.lib_base.log.LogUtils;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_base.util.StringUtils;
import com.eldanex.lib_social.callback.SocialLoginCallback;
import com.eldanex.module_common.utils.extension.ViewUtil;
import com.eldanex.module_common.utils.extension.CollectionExtKt;
import com.eldanex.module_common.utils.statics.ConvertUtils;
import com.eldanex.lib_base.keyboard.KeyboardUtils;
import com.eldanex.module_common.utils.extension.RegexUtil;
import com.eldanex.module_common.utils.extension.StringExtKt;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 登录和注册界面
 */
public class LoginActivity extends FinanceBaseActivity<ActivityLoginBinding> {
    /**
     * Values for the EXTRA_FROM extra. navigateAfterLogin has branches only for FROM_MAIN,
     * FROM_ROUTE and FROM_WEB, so FROM_DEFAULT, FROM_SECOND and any unknown value take its final
     * branch, which opens MainActivity.
     */
    public static final int FROM_DEFAULT = 0;
    public static final int FROM_SECOND = 1;
    public static final int FROM_MAIN = 2;
    public static final int FROM_ROUTE = 3;
    public static final int FROM_WEB = 4;
    /**
     * Values for the login_show_type extra written by start. initView shows the login panel only
     * when the extra equals SHOW_TYPE_LOGIN, so any other value, not just SHOW_TYPE_REGISTER,
     * shows the register panel.
     */
    public static final int SHOW_TYPE_LOGIN = 0;//展示登录界面
    public static final int SHOW_TYPE_REGISTER = 1;//展示注册界面
    /**
     * Used both as the preference file name passed to PreferenceHelper.getInstance and as the key
     * under which the last login account is stored.
     */
    public static final String ACCOUNT_KEY = "LOGIN_ACCOUNT";
    /**
     * Read in initView with a default of true, and forwarded in the event that navigateAfterLogin
     * posts when the caller was FROM_MAIN.
     */
    public static final String REFRESH_EXTRA = "is_refresh";
    public static final String EXTRA_FROM = "from";//进入登录界面来自：
    /**
     * Carries a command string for FROM_ROUTE, which WebCmdParser handles, or a URL for FROM_WEB,
     * which is opened with ACTION_VIEW after login.
     */
    public static final String EXTRA_STRING = "extra_string";
    /**
     * 用户注册时有没有送礼物
     * <p>
     * 传0 不领取
     * 传2 领取
     */
    private int regGiftType = 2;
    /**
     * Assigned in initView and written in onLoginSuccess, so a login result relies on initView
     * having run first.
     */
    PreferenceHelper preferences;
    /**
     * Handle of the running verification-code countdown. startCountdown disposes any previous one
     * before starting a new one, so two timers never write to the get-code text at once.
     */
    private Disposable countdownDisposable;
    /**
     * Created lazily and reused by the WeChat, password and register flows. It is not cancelable,
     * so each flow's error or finish callback has to dismiss it.
     */
    private LoadingDialog loadingDialog;
    /**
     * Holds whichever VerificationCodeDialog was shown last: the register-side one built with the
     * phone number, or the login-side one built without it.
     */
    private VerificationCodeDialog imageCodeDialog;
    private int from;//进入登录界面来自：
    private boolean isRefresh;
    /**
     * Set to true after the login request fails with code 10001 or 10002 and never reset here, so
     * every later sign-in attempt in this activity opens the image-code dialog first.
     */
    private boolean needImageCode;//是否包含验证码：true包含图形验证码、短信验证码  false只包含短信验证码

    /**
     * These flags are written only by the text watchers in bindTextWatchers and read by
     * updateLoginButton and updateRegisterButton. They stay false until the matching watcher first
     * fires.
     */
    private boolean loginPasswordFilled;//登录界面：是否填写登录密码
    private boolean loginPhoneValid;////登录界面：是否符合手机规则
    /**
     * Toggled by toggleLoginPasswordVisibility; false means the field uses the masked password
     * input type.
     */
    boolean loginPasswordVisible;//登录密码是否可见
    private boolean registerPhoneValid;////注册界面：是否符合手机规则
    private boolean verifyCodeFilled;//验证码是否填写
    private boolean registerPasswordFilled;//注册密码是否填写
    boolean registerPasswordVisible;//注册密码是否可见

    @Override
    protected boolean isTitleEnabled() {
        return false;
    }

    @Override
    protected boolean isAnimationEnabled() {
        return false;
    }

    @Override
    protected void initData() {
        super.initData();
        // Starts the request for the register reward configuration as part of the base class's
        // data setup.
        loadAgreementConfig();
    }

    @Override
    protected void initView() {
        super.initView();
        // Extras missing from the intent fall back to from = FROM_DEFAULT, isRefresh = true and
        // the login panel.
        if (getIntent() != null) {
            from = getIntent().getIntExtra(EXTRA_FROM, 0);
            isRefresh = getIntent().getBooleanExtra(REFRESH_EXTRA, true);
            boolean isShowLogin = getIntent().getIntExtra("login_show_type", 0) == SHOW_TYPE_LOGIN;
            switchTab(isShowLogin);
        }

        // Keyboard actions chain the fields: next on an account field moves focus to its password
        // field, and done on a password field submits only if the matching button is enabled.
        binding.loginUserCountInput.setOnEditorActionListener((v, actionId, event) -> onLoginAccountEditorAction(v, actionId, event));
        binding.loginPasswordInput.setOnEditorActionListener((v, actionId, event) -> onLoginPasswordEditorAction(v, actionId, event));
        binding.registerAccountInput.setOnEditorActionListener((v, actionId, event) -> onRegisterPhoneEditorAction(v, actionId, event));
        binding.registerPasswordInput.setOnEditorActionListener((v, actionId, event) -> onRegisterPasswordEditorAction(v, actionId, event));
        binding.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onRegGiftChanged(buttonView, isChecked));
        //生成协议
        binding.protocolText.setText(buildAgreementText());
        binding.protocolText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.loginProtocolText.setText(buildAgreementText());
        binding.loginProtocolText.setMovementMethod(LinkMovementMethod.getInstance());

        //监听输入框是否输入符合格式的信息
        bindTextWatchers();
        // A saved account prefills the login field. Because the watchers were bound just above,
        // setting the text already computes loginPhoneValid and refreshes the button; focus then
        // jumps to the password field.
        preferences = PreferenceHelper.getInstance(this, ACCOUNT_KEY);
        String account = preferences.getStringOrEmpty(ACCOUNT_KEY);
        if (!TextUtils.isEmpty(account)) {
            binding.loginUserCountInput.setText(account);
            binding.loginPasswordInput.requestFocus();
        }

        // All of these views route to onClick, which dispatches on the view id.
        binding.forgotPasswordText.setOnClickListener(this);
        binding.wxLoginButton.setOnClickListener(this);
        binding.loginLayout.setOnClickListener(this);
        binding.registerLayout.setOnClickListener(this);
        binding.signInButton.setOnClickListener(this);
        binding.getCodeText.setOnClickListener(this);
        binding.loginCanSeeIcon.setOnClickListener(this);
        binding.registerCanSeeIcon.setOnClickListener(this);
        binding.registerConfirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vId = v.getId();
        // Ids are compared one by one. Tab switches and the sign-in, get-code and register actions
        // also log a route event.
        if (R.id.tv_forgot_password == vId) {
            startActivity(new Intent(this, ResetPasswordActivity.class));
        } else if (R.id.ib_wxlogin == vId) {
            loginWeChat();
        } else if (R.id.ll_login == vId) {
            switchTab(true);
            ReportLogger.logRouteEvent("");
        } else if (R.id.ll_register == vId) {
            switchTab(false);
            ReportLogger.logRouteEvent("");
        } else if (R.id.bt_sign_in == vId) {
            tryLogin();
            ReportLogger.logRouteEvent("");
        } else if (R.id.tv_get_code == vId) {
            requestVerifyCode();
            ReportLogger.logRouteEvent("");
        } else if (R.id.iv_login_can_see == vId) {
            toggleLoginPasswordVisibility();
        } else if (R.id.iv_register_can_see == vId) {
            toggleRegisterPasswordVisibility();
        } else if (R.id.bt_register_confirm == vId) {
            register();
            ReportLogger.logRouteEvent("");
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog's window from outliving the activity.
        // The reference is cleared only when the dialog was showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here: ActivityStackManager.releaseResources is called with this
        // activity instead of the default handling, and returning true stops further processing.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            ActivityStackManager.getInstance().releaseResources(activity);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        //隐藏键盘
        KeyboardUtils.hideSoftInput(binding.loginUserCountInput, activity);
    }

    /**
     * 微信登录
     */
    void loginWeChat() {
        // WeChat sign-in requires the login panel's agreement box, the same one tryLogin checks.
        if (!binding.loginAgreementCheckBox.isChecked()) {
            ToastUtil.showToast("");
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(LoginActivity.this, false);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
        // The callback either reports an error, which dismisses the loading dialog here, or passes
        // the authorization code as an Object that is cast to String. On success the dialog stays
        // up until loginWithToken's request finishes.
        SocialHolder.INSTANCE.socialHelper.loginWX(this, new SocialLoginCallback() {
            @Override
            public void socialError(String msg) {
                ToastUtil.showToast(msg);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void loginSuccess(Object o) {
                loginWithWechatCode((String) o);
            }
        });
    }

    /**
     * 微信登录成功后，使用返回的code进行登录
     */
    private void loginWithWechatCode(String wechatCode) {
        HashMap<String, Object> requestParams = new HashMap<>();
        // The WeChat code is sent through ApiClient.loadLoginBean using the OAuth
        // authorization_code grant. The token fields that come back feed loginWithToken.
        requestParams.put("appid", "");
        requestParams.put("secret", "");
        requestParams.put("code", wechatCode);
        requestParams.put("grant_type", "authorization_code");
        ApiClient.loadLoginBean(requestParams, new RxSubscriber<LoginBean>(activity, true) {

            @Override
            public void onSuccess(LoginBean data) {
                if (data != null) {
                    // Party id 4 is stored on the bean, and loginWithToken sends it as partyid.
                    data.setPartyId(4);
                    loginWithToken(data);
                }
            }

            @Override
            public void handleError(Throwable error) {
                // Only errors dismiss the loading dialog here; on success it is left for
                // loginWithToken's finish callback.
                super.handleError(error);
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }
        }, activity);
    }

    /**
     * 请求获取图形验证码
     */
    private void requestVerifyCode() {
        // Validation runs in order: an empty number, or a number that fails isSimpleMobile, stops
        // with a toast before any dialog is created.
        String phoneNumber = binding.registerAccountInput.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showToast("手机号码不能为空");
            return;
        }
        if (!RegexUtil.INSTANCE.isSimpleMobile(phoneNumber)) {
            ToastUtil.showToast("手机格式有误请重新输入");
            return;
        }
        // The phone number is handed to the dialog. When the dialog reports success,
        // onImageCodeVerified disables the get-code text and starts the countdown.
        imageCodeDialog = new VerificationCodeDialog(this, phoneNumber);
        imageCodeDialog.setOnVerifiedListener(() -> onImageCodeVerified());
        imageCodeDialog.setCanceledOnTouchOutside(true);
        imageCodeDialog.show();
        imageCodeDialog.setTitle("成功输入图片验证码后将向您注册的手机号发送短信验证码。");
    }

    private void loadAgreementConfig() {
        // A single query parameter, the string 11|null|null, is sent. The response list is scanned
        // for the entry whose fields37 matches, and only the first match is decoded and applied.
        List<String> parameters = new ArrayList<>();
        final String typeParameter = "11";
        parameters.add(typeParameter + "|null|null");

        ApiClient.loadJinNiu(parameters, new RxSubscriber<JinNiuBean>(activity) {
            @Override
            public void onSuccess(JinNiuBean JinNiuBean) {
                if (JinNiuBean != null && CollectionExtKt.isNotNullOrEmpty(JinNiuBean.list)) {
                    for (JinNiuBeanItem item : JinNiuBean.list) {
                        if ("50191".equals(item.fields37)) {
                            // fields38 is decoded with decodeStr, and the result is parsed as JSON
                            // for RegisterInitBean.
                            String jinNiuBeanString = StringExtKt.decodeStr(item.fields38);
                            applyRegisterInit(jinNiuBeanString);
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * Hides the reward container when the JSON doesn't yield a bean, or when android_type or
     * android_desc is null or blank. Otherwise it stores the text and the unchecked android_url in
     * the static fields and builds the clickable reward text. Any exception is logged and leaves
     * the container's visibility unchanged.
     */
    private void applyRegisterInit(String jinNiuBeanString) {
        try {
            RegisterInitBean registerInitBean = GsonUtil.fromJsonSafe(jinNiuBeanString, RegisterInitBean.class);
            if (registerInitBean == null ||
                    StringUtils.isNullOrBlankString(registerInitBean.android_type) ||
                    StringUtils.isNullOrBlankString(registerInitBean.android_desc)) {
                binding.containerLayout.setVisibility(View.GONE);
            } else {
                String content = registerInitBean.android_desc;
                String url = registerInitBean.android_url;
                agreementText = content;
                agreementUrl = url;
                binding.rewardText.setText(buildAgreementSpan());
                binding.rewardText.setMovementMethod(LinkMovementMethod.getInstance());
                binding.containerLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }
    }

    /**
     * Static, so both values outlive this activity and are shared by every LoginActivity instance
     * in the process. buildAgreementSpan reads the text when it builds the span and reads the URL
     * when the span is tapped.
     */
    private static String agreementText = "";
    private static String agreementUrl = "";

    /**
     * Makes the whole of agreementText one clickable span that opens WebViewActivity on
     * agreementUrl. The URL is read at tap time, so a later applyRegisterInit changes where an
     * existing span leads.
     */
    private SpannableString buildAgreementSpan() {
        String text = agreementText;
        SpannableString spanString = new SpannableString(text);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("isNotShowShare", true);
                String url = agreementUrl;
                intent.putExtra(WebViewActivity.EXTRA_URL, url);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Draws the link in the red selection color without the default underline.
                ds.setColor(getResources().getColor(R.color.common_select_red));
                ds.setUnderlineText(false);
            }
        };
        spanString.setSpan(clickableSpan, 0, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        return spanString;
    }

    /**
     * 领取注册礼物
     */
    private void onRegGiftChanged(CompoundButton buttonView, boolean isChecked) {
        // 2 means the gift is claimed and 0 means it isn't; register sends the current value as
        // regGiftType.
        regGiftType = isChecked ? 2 : 0;
    }

    private boolean onLoginPasswordEditorAction(TextView v, int actionId, KeyEvent event) {
        // R.id.login is compared here as an IME action id, alongside the standard done action. If
        // the sign-in button is disabled, the event is not consumed.
        if (actionId == R.id.login || actionId == EditorInfo.IME_ACTION_DONE) {
            if (binding.signInButton.isEnabled()) {
                tryLogin();
                return true;
            }
        }
        return false;
    }

    private boolean onLoginAccountEditorAction(TextView v, int actionId, KeyEvent event) {
        // Either the layout-defined action id or the standard next action moves focus to the
        // password field.
        if (actionId == R.id.et_login_user_count || actionId == EditorInfo.IME_ACTION_NEXT) {
            binding.loginPasswordInput.requestFocus();
            return true;
        }
        return false;
    }

    private boolean onRegisterPhoneEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            binding.registerPasswordInput.requestFocus();
            return true;
        }
        return false;
    }

    private boolean onRegisterPasswordEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (binding.registerConfirmButton.isEnabled()) {
                register();
                return true;
            }
        }
        return false;
    }

    /**
     * 登录按钮是否可以点击
     * <p>
     * 1、登录界面： 手机号符合规范+登录密码不为空+勾选服务条款
     * 2、注册界面： 手机号符合规范+验证码不为空+登录密码不为空+勾选服务条款
     */
    private void updateLoginButton() {
        // The button is fully enabled only when the account is valid, the password is non-empty
        // and the agreement is checked. In every other case it gets the disabled background, but
        // it is disabled only if the agreement is checked. With the box unchecked it stays
        // clickable, so a tap reaches tryLogin and its agreement toast. For example, a valid
        // account and a filled password with the box unchecked give the grey look on an enabled
        // button.
        boolean isUserAgree = binding.loginAgreementCheckBox.isChecked();
        if (loginPhoneValid && loginPasswordFilled && isUserAgree) {
            binding.signInButton.setBackgroundResource(R.drawable.selector_app_common);
            binding.signInButton.setEnabled(true);
        } else {
            binding.signInButton.setBackgroundResource(R.drawable.selector_app_common_unable);
            binding.signInButton.setEnabled(!isUserAgree);
        }
    }

    private void updateRegisterButton() {
        // Unlike the login button, this one is disabled whenever any of the four conditions is
        // missing. The done action in onRegisterPasswordEditorAction therefore does nothing until
        // all four hold.
        boolean isUserAgree = binding.registerProtocolCheck.isChecked();
        if (isUserAgree && registerPhoneValid && verifyCodeFilled && registerPasswordFilled) {
            binding.registerConfirmButton.setEnabled(true);
            binding.registerConfirmButton.setBackgroundResource(R.drawable.selector_app_common);
        } else {
            binding.registerConfirmButton.setEnabled(false);
            binding.registerConfirmButton.setBackgroundResource(R.drawable.selector_app_common_unable);
        }
    }

    /**
     * 切换登录和注册界面的tab切换
     *
     * @param showLogin true：显示登录界面  false:显示注册界面
     */
    private void switchTab(boolean showLogin) {
        // Only tab colors, underline views and the two panels change. Field contents and flags are
        // kept, so switching back shows what was typed.
        if (showLogin) {
            binding.loginTabText.setTextColor(ContextCompat.getColor(activity, R.color.common_select_red));
            ViewUtil.visible(binding.loginLineView);
            binding.loginLineView.setBackgroundColor(ContextCompat.getColor(activity, R.color.common_select_red));

            binding.registerTabText.setTextColor(ContextCompat.getColor(activity, R.color.text_title_color));
            ViewUtil.gone(binding.registerLineView);

            ViewUtil.visible(binding.loginContainerLayout);
            ViewUtil.gone(binding.registerContainerLayout);
        } else {
            binding.registerTabText.setTextColor(ContextCompat.getColor(activity, R.color.common_select_red));
            ViewUtil.visible(binding.registerLineView);
            binding.registerLineView.setBackgroundColor(ContextCompat.getColor(activity, R.color.common_select_red));

            binding.loginTabText.setTextColor(ContextCompat.getColor(activity, R.color.text_title_color));
            ViewUtil.gone(binding.loginLineView);

            ViewUtil.visible(binding.registerContainerLayout);
            ViewUtil.gone(binding.loginContainerLayout);
        }
    }

    /**
     * showType goes into the login_show_type extra. No from extra is added, so such a launch ends
     * in navigateAfterLogin's default branch.
     */
    public static void start(Context context, int showType) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("login_show_type", showType);
        context.startActivity(intent);
    }

    /**
     * 弹出VerificationCodeDialog，提示：成功输入图片验证码后将向您注册的手机号发送短信验证码。
     */
    private void showImageCodeDialog() {
        // Built without a phone number. Its verify listener receives the typed image code and a
        // second code, and retries login with both.
        imageCodeDialog = new VerificationCodeDialog(this);
        imageCodeDialog.setVerifyListener((dialog, inputCode, vCode) -> onImageCodeInput(dialog, inputCode, vCode));
        imageCodeDialog.setCanceledOnTouchOutside(true);
        imageCodeDialog.show();
        imageCodeDialog.setTitle("成功输入图片验证码后将向您注册的手机号发送短信验证码。");
    }

    private void onImageCodeInput(DialogInterface dialog, String inputCode, String vCodeInput) {
        login(inputCode, vCodeInput);
    }

    /**
     * Shared by the first attempt, which passes two nulls, and by retries from the image-code
     * dialog; null or empty codes are left out of the request.
     */
    private void login(String inputCode, String vCodeInput) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(LoginActivity.this, false);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();
        // The sign-in button is disabled while the request runs and re-enabled in finish, which
        // blocks double submission.
        binding.signInButton.setEnabled(false);

        HashMap<String, Object> request = RequestParams.getBaseParams();
        // The account and password are sent as typed, without trimming.
        request.put("", binding.loginUserCountInput.getText().toString());
        request.put("password", binding.loginPasswordInput.getText().toString());
        if (StringExtKt.isNotNullOrEmpty(inputCode)) {
            request.put("inputCode", inputCode);
        }
        if (StringExtKt.isNotNullOrEmpty(vCodeInput)) {
            request.put("verifyCode", vCodeInput);
        }

        ApiClient.loadNewUserInfoByStatus(request, new RxSubscriber<NewUserInfo>(activity, true) {
            @Override
            public void onApiError(int code, String msg) {
                // 10001 switches to the image-code flow without the base error handling. 10002
                // runs the base handling and then does the same. Other codes get only the base
                // handling.
                if (10001 == code) {
                    needImageCode = true;
                    showImageCodeDialog();
                } else if (10002 == code) {
                    super.onApiError(code, msg);
                    needImageCode = true;
                    showImageCodeDialog();
                } else {
                    super.onApiError(code, msg);
                }
            }

            @Override
            public void finish() {
                super.finish();
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // This enables the button regardless of the field flags and the agreement box,
                // until the next watcher or checkbox event recomputes the state.
                binding.signInButton.setEnabled(true);
            }

            @Override
            public void onSuccess(NewUserInfo userInfo) {
                if (userInfo != null) {
                    onLoginSuccess(userInfo);
                }
            }

        }, activity);
    }

    private void loginWithToken(LoginBean loginBean) {
        // Builds the account request from the WeChat token bean, plus the fixed oemid and this
        // device's Android id.
        HashMap<String, Object> param = RequestParams.getBaseParams();
        param.put("accessToken", loginBean.getAccess_token());
        param.put("partyid", loginBean.getPartyId());
        try {
            // expires_in is parsed with 0 as the default and scaled by 1000, so "3600" becomes
            // 3600000. If the conversion throws, the fixed 7200000 is sent instead.
            long longExpir = ConvertUtils.INSTANCE.parseStr2Long(loginBean.getExpires_in(), 0) * 1000L;
            param.put("tokenExpir", longExpir);
        } catch (Exception e) {
            int tokenExpir = 7200000;
            param.put("tokenExpir", tokenExpir);
        }

        param.put("oemid", "28");
        param.put("did", DeviceInfo.getInstance().getAndroidId());
        param.put("openid", loginBean.getOpenid());
        param.put("unionid", loginBean.getUnionid());

        ApiClient.loadNewUserInfoByRole(param, new RxSubscriber<NewUserInfo>(activity, true) {
            @Override
            public void finish() {
                super.finish();
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(NewUserInfo userInfo) {
                if (userInfo != null) {
                    onLoginSuccess(userInfo);
                }
            }
        }, this);
    }

    /**
     * 登陆成功。
     */
    private void onLoginSuccess(NewUserInfo userInfo) {
        // The saved account is whatever the login field holds, even on the WeChat path where the
        // field was not used. It prefills the field on the next visit.
        String account = binding.loginUserCountInput.getText().toString();
        preferences.putString2(ACCOUNT_KEY, account);
        // Saving, the broadcast and the login-status update share one try, so an exception in
        // saveUserInfo skips the other two. Navigation still runs afterwards.
        try {
            UserUtils.saveUserInfo(userInfo);
            sendBroadcast(new Intent("com.eldanex.action.LOGINSECCESS"));
            FinanceApp.getInstance().setLoginStatus(1);
        } catch (Exception e) {
            LogUtils.printThrowable(e);
        }
        navigateAfterLogin();
        setResult(RESULT_OK);
    }

    private void register() {
        // The phone and code are read as typed, while the password is trimmed. Only the password
        // is checked here; the phone and code were already gated by updateRegisterButton, because
        // both the button and the done action require the enabled button.
        String phoneNumber = binding.registerAccountInput.getText().toString();
        String verifyCode = binding.registerVerifyCodeInput.getText().toString();
        //隐藏键盘
        KeyboardUtils.hideSoftInput(binding.loginUserCountInput, activity);
        String password = binding.registerPasswordInput.getText().toString().trim();

        if (!RegexUtil.INSTANCE.isPassWord(password)) {
            ToastUtil.showToast(R.string.text_register_toast_password_regular);
            return;
        }

        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(LoginActivity.this, false);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.show();

        HashMap<String, Object> request = RequestParams.getBaseParams();
        request.put("phone", phoneNumber);
        request.put("password", password);
        // regGiftType is 2 unless the gift checkbox was unchecked.
        request.put("regGiftType", regGiftType);
        request.put("verifyCode", verifyCode);

        ApiClient.loadNewUserInfo(request, new RxSubscriber<NewUserInfo>(activity, true) {
            @Override
            public void finish() {
                super.finish();
                // The dialog is dismissed on every outcome of the request.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onSuccess(NewUserInfo userInfo) {
                if (userInfo != null) {
                    onRegisterSuccess(userInfo);
                }
            }
        }, activity);
    }

    /**
     * Unlike onLoginSuccess, nothing is written to the account preference, and these steps are not
     * wrapped in a try.
     */
    private void onRegisterSuccess(NewUserInfo userInfo) {
        UserUtils.saveUserInfo(userInfo);
        FinanceApp.getInstance().setLoginStatus(1);
        sendBroadcast(new Intent("com.eldanex.action.LOGINSECCESS"));
        // A follow-up request whose result is ignored. Its subscriber is given the application
        // instance rather than this activity.
        ApiClient.requestLoginObject(RequestParams.getBaseParams(), new RxSubscriber<Object>(FinanceApp.getInstance()) {
            @Override
            public void onSuccess(Object data) {
            }
        });
        navigateAfterLogin();
    }

    /**
     * 登录后的跳转。
     */
    void navigateAfterLogin() {
        // From the main screen, this activity is removed from the stack and event 32 carries
        // isRefresh to listeners. MainActivity is started and this activity finished only if the
        // stack is empty afterwards.
        if (FROM_MAIN == from) {
            ActivityStackManager.getInstance().removeActivity(this);
            EventBus.getDefault().post(new CodedValue<>(32, isRefresh));
            if (ActivityStackManager.getInstance().isStackEmpty()) {
                startActivity(new Intent(this, MainActivity.class));
                finish();
                overridePendingTransition(0, R.anim.anim_splash);
            }

        } else if (FROM_ROUTE == from) {
            // EXTRA_STRING is handled as a command by WebCmdParser with a NavActionHandler, and
            // then the activity finishes with a slide transition.
            WebCmdParser webCmdParser = new WebCmdParser();
            webCmdParser.setActions(new NavActionHandler(activity));
            String url = getIntent().getStringExtra(EXTRA_STRING);
            webCmdParser.handleCommand(url);
            finish();
            overridePendingTransition(R.anim.anim_enter_right, R.anim.anim_leave_left);
        } else if (FROM_WEB == from) {
            String backUrl = getIntent().getStringExtra(EXTRA_STRING);
            // A back URL that fails to open, for example because no app handles it, is logged, and
            // the activity still finishes.
            if (StringExtKt.isNotNullOrEmpty(backUrl)) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(backUrl)));
                } catch (Exception e) {
                    LogUtils.printThrowable(e);
                }
            }
            finish();
            overridePendingTransition(R.anim.anim_enter_right, R.anim.anim_leave_left);
        } else {
            Intent intent = new Intent(this, MainActivity.class);
            // is_show_bind is 1 when UserUtils reports the binding incomplete and 2 otherwise.
            int value = 2;
            if (!UserUtils.isBindComplete()) {
                value = 1;
            }
            intent.putExtra("is_show_bind", value);
            startActivity(intent);
            finish();
            overridePendingTransition(0, R.anim.anim_splash);
        }
    }

    private SpannableStringBuilder buildAgreementText() {
        // Builds the prefix followed by two linked segments. Each segment gets a ClickableSpan
        // that opens WebViewActivity, plus the red ForegroundColorSpan.
        SpannableStringBuilder spannable = new SpannableStringBuilder("我已阅读并同意");
        ClickableSpan rechargeTip = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("isNotShowShare", true);
                String url = "";
                intent.putExtra(WebViewActivity.EXTRA_URL, url);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.common_select_red));
                ds.setUnderlineText(false);
            }
        };

        int color = ContextCompat.getColor(activity, R.color.common_red);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);

        String weixinAgreement = "";
        SpannableString weixinStr = new SpannableString(weixinAgreement);
        // SPAN_INCLUSIVE_EXCLUSIVE extends a span over text inserted at the segment's start but
        // not over text inserted at its end.
        weixinStr.setSpan(rechargeTip, 0, weixinStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        weixinStr.setSpan(colorSpan, 0, weixinStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        spannable.append(weixinStr);
        spannable.append("");
        SpannableString booksOfAccountsStr = new SpannableString("");

        booksOfAccountsStr.setSpan(new ClickableSpan() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("isNotShowShare", true);
                // The second link's URL comes from ApiUrls.getWordsUrl, read at tap time.
                String url = ApiUrls.getWordsUrl();
                intent.putExtra(WebViewActivity.EXTRA_URL, url);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.common_select_red));
                ds.setUnderlineText(false);
            }
        }, 0, booksOfAccountsStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        booksOfAccountsStr.setSpan(colorSpan, 0, booksOfAccountsStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.append(booksOfAccountsStr);
        return spannable;
    }

    @SuppressLint("")
    private void startCountdown() {
        // Disposing the previous countdown first means a repeated verification restarts the timer
        // from 60 instead of running two timers.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        //验证码60s倒计时
        countdownDisposable = RxHelper.countdownWithLifecycle(60L, aLong -> updateCountdown(aLong), activity);
    }

    private void updateCountdown(Long aLong) throws Exception {
        // Each tick shows the raw number. At 0 the text is enabled again and its label restored,
        // undoing what onImageCodeVerified disabled.
        binding.getCodeText.setText(aLong + "");
        if (aLong == 0) {
            binding.getCodeText.setEnabled(true);
            binding.getCodeText.setText(getString(R.string.text_get_verify_code));
        }
    }

    private void onImageCodeVerified() {
        ReportLogger.logRouteEvent("");
        // The request time is stored in the default preferences under a fixed key before the
        // get-code text is disabled and the countdown starts.
        final String KEY_REGISTER_GET_CODE_TIME = "register_get_code_time";
        PreferenceHelper.getDefault().putLong2(KEY_REGISTER_GET_CODE_TIME, System.currentTimeMillis());
        binding.getCodeText.setEnabled(false);
        startCountdown();
    }

    private void onRegisterAgreeChanged(CompoundButton buttonView, boolean isChecked) {
        updateRegisterButton();
    }

    private void onLoginAgreeChanged(CompoundButton buttonView, boolean isChecked) {
        updateLoginButton();
    }

    private void tryLogin() {
        // The agreement is checked here too, because updateLoginButton leaves the button enabled
        // when the box is unchecked.
        if (!binding.loginAgreementCheckBox.isChecked()) {
            ToastUtil.showToast("");
            return;
        }
        // Once needImageCode is set, login is reached only through the dialog, which supplies the
        // codes.
        if (needImageCode) {
            showImageCodeDialog();
        } else {
            login(null, null);
        }
    }

    /**
     * 监听输入框是否输入符合格式的信息
     */
    private void bindTextWatchers() {
        binding.loginUserCountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit recomputes the flag from the whole text and refreshes the button, so
                // pasting or clearing works the same as typing.
                loginPhoneValid = isValidAccount(s.toString());
                updateLoginButton();
            }
        });

        binding.loginPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                loginPasswordFilled = s.toString().length() > 0;
                updateLoginButton();
            }
        });

        binding.registerAccountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The get-code text is recolored and made clickable only for a number that passes
                // isSimpleMobile; requestVerifyCode repeats the same check.
                registerPhoneValid = RegexUtil.INSTANCE.isSimpleMobile(s.toString());
                if (registerPhoneValid) {
                    binding.getCodeText.setTextColor(getResources().getColor(R.color.common_select_red));
                    binding.getCodeText.setClickable(true);
                } else {
                    binding.getCodeText.setTextColor(getResources().getColor(R.color.color_BBBBBB));
                    binding.getCodeText.setClickable(false);
                }
                updateRegisterButton();
            }
        });

        binding.registerVerifyCodeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyCodeFilled = s.toString().length() > 0;
                updateRegisterButton();
            }
        });

        binding.registerPasswordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                registerPasswordFilled = s.toString().length() > 0;
                updateRegisterButton();
            }
        });

        // The agreement checkboxes refresh their buttons on every change. registerProtocolCheck is
        // separate from the gift checkBox, whose listener only sets regGiftType.
        binding.registerProtocolCheck.setOnCheckedChangeListener((buttonView, isChecked) -> onRegisterAgreeChanged(buttonView, isChecked));
        binding.loginAgreementCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onLoginAgreeChanged(buttonView, isChecked));
    }

    private boolean isValidAccount(String input) {
        boolean emailValid = RegexUtil.INSTANCE.isEmail(input);
        boolean phoneValid = RegexUtil.INSTANCE.isSimpleMobile(input);

        // Any input longer than three characters passes, so the email and phone checks only decide
        // for shorter strings. For example, "abcd" is valid, while "abc" is valid only if one of
        // the regex checks accepts it.
        return emailValid || phoneValid || input.length() > 3;
    }

    private void toggleLoginPasswordVisibility() {
        int selection;
        // The flag and the icon flip together, and the input type switches between visible and
        // masked password text.
        if (!loginPasswordVisible) {
            binding.loginPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            loginPasswordVisible = true;
            binding.loginCanSeeIcon.setImageResource(R.drawable.password_can_see);
        } else {
            binding.loginPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            loginPasswordVisible = false;
            binding.loginCanSeeIcon.setImageResource(R.drawable.password_cannot_see);
        }
        // Puts the cursor after the last character, at 8 for an 8-character password, since
        // changing the input type can move it.
        if (binding.loginPasswordInput.getText() != null) {
            selection = binding.loginPasswordInput.getText().length();
            binding.loginPasswordInput.setSelection(selection);
        }

    }

    private void toggleRegisterPasswordVisibility() {
        int selection;
        // The same toggle as for the login field, applied to the register password with its own
        // flag and icon.
        if (!registerPasswordVisible) {
            binding.registerPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            registerPasswordVisible = true;
            binding.registerCanSeeIcon.setImageResource(R.drawable.password_can_see);
        } else {
            binding.registerPasswordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            registerPasswordVisible = false;
            binding.registerCanSeeIcon.setImageResource(R.drawable.password_cannot_see);
        }
        if (binding.registerPasswordInput.getText() != null) {
            selection = binding.registerPasswordInput.getText().length();
            binding.registerPasswordInput.setSelection(selection);
        }
    }
}
