/*
 * Runs the phone-binding screen: the user enters a phone number, types the code from a
 * server-supplied image, requests an SMS code, and then submits the SMS code to bind the number to
 * the account. The image request keeps a session cookie value that goes out with the SMS request,
 * so both requests refer to the same image session. Text watchers keep the validity flags current
 * and control the send button. submitBind checks those flags before bindPhone sends the request.
 * Image results come back from the network thread through PicCodeHandler. A 60-second timer
 * relabels the send button after each successful send.
 */
package com.eldanex.finance.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.eldanex.finance.FinanceApp;
import com.eldanex.finance.R;
import com.eldanex.finance.base.BaseActivity;
import com.eldanex.finance.bean.JinNiuBeanItem;
import com.eldanex.finance.network.ApiUrls;
import com.eldanex.finance.network.ApiClient;
import com.eldanex.finance.network.RequestParams;
import com.eldanex.finance.network.okhttp.JsonCallback;
import com.eldanex.finance.network.okhttp.OkHttpManager;
import com.eldanex.finance.ui.dialog.MessageDialog;
import com.eldanex.finance.ui.dialog.LoadingDialog;
import com.eldanex.finance.utils.HandlerUtils;
import com.eldanex.finance.utils.StringUtils;
import com.eldanex.finance.utils.UserUtils;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.finance.widget.ClearEditText;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.litepal.LitePal;

/**
 * 绑定手机号界面
 */

public class BindPhoneNumberActivity extends BaseActivity {
    @BindView(R.id.et_phoneNumber)
    ClearEditText et_phoneNumber;

    @BindView(R.id.et_pic_code)
    ClearEditText et_pic_code;

    @BindView(R.id.iv_pic_code)
    ImageView iv_pic_code;

    @BindView(R.id.iv_refresh_code)
    ImageView iv_refresh_code;

    @BindView(R.id.et_verify_code)
    ClearEditText et_verify_code;

    @BindView(R.id.tv_send_code)
    TextView tv_send_code;

    @BindView(R.id.iv_bind_cancel)
    ImageView iv_bind_cancel;

    @BindView(R.id.iv_bind_ok)
    ImageView iv_bind_ok;

    @BindView(R.id.tv_gift)
    TextView tv_gift;
    @BindView(R.id.tv_reminder_description)
    TextView tv_reminder_description;

    /**
     * Carries image-code results from the OkHttp callback thread to the main thread; message 0
     * means failure, message 1 means the image bytes arrived.
     */
    private PicCodeHandler handler;
    private InputMethodManager inputMethodManager;
    /**
     * The text watchers set these flags and submitBind reads them; each one reflects its field as
     * it stood at the field's last edit.
     */
    private boolean phoneValid;
    private boolean picCodeFilled;
    private boolean canSendCode;
    private boolean verifyCodeFilled;
    private boolean canBind;
    private MessageDialog errorDialog;
    /**
     * Set to true only when the SMS request succeeds and never reset afterwards; submitBind
     * refuses to bind until it is true.
     */
    private boolean codeSent;
    private MessageDialog successDialog;
    private Runnable finishRunnable;
    private LoadingDialog bindLoadingDialog;
    /**
     * The value part of the first Set-Cookie header from the image request; requestSmsCode sends
     * it as verify_code.
     */
    private String sessionCookie;
    /**
     * Runs for 60 s and ticks every 1 s; it is started each time an SMS code is sent.
     */
    private SendCodeTimer countDownTimer = new SendCodeTimer(60 * 1000L, 1000L);
    /**
     * The gift option starts checked; bindPhone sends it as dlb, 2 when checked and 0 when not.
     */
    private boolean giftChecked = true;
    /**
     * -1 means the caller gave no reason; in that case bindPhone leaves mobile_bind_reason out of
     * the request.
     */
    private int bindPhoneType = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_phone_number;
    }

    @Override
    protected void initView() {
        super.initView();
        setTitleText("绑定手机号");
        // Starts fetching the first code image as soon as the views exist.
        refreshPicCode();
        handler = new PicCodeHandler(this);
        bindBackButton();
        // The reason code passed in by start(); it defaults to -1 when the extra is missing.
        bindPhoneType = getIntent().getIntExtra("bind_phone_type", -1);
        // Gives the phone field focus, then shows the keyboard for it after a short delay.
        et_phoneNumber.requestFocus();
        focusPhoneInput();
        et_phoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updates the flag and recomputes the send button's state, as the image-code
                // watcher does.
                phoneValid = StringUtils.isPhoneNumber(s.toString().trim());
                canSendCode = phoneValid && picCodeFilled;
                tv_send_code.setTextColor(ContextCompat.getColor(activity, canSendCode ? R.color.color_0587f4 : R.color.color_999999));
                tv_send_code.setEnabled(canSendCode);
            }
        });
        et_pic_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                picCodeFilled = !TextUtils.isEmpty(s.toString().trim());
                // The button is enabled only when the phone number is valid and both the
                // image-code field and the phone field are non-empty after trimming.
                canSendCode = phoneValid && picCodeFilled && !TextUtils.isEmpty(s.toString().trim()) && !TextUtils.isEmpty(et_phoneNumber.getText().toString().trim());
                if (canSendCode) {
                    tv_send_code.setTextColor(ContextCompat.getColor(activity, R.color.color_0587f4));
                    tv_send_code.setEnabled(true);
                } else {
                    tv_send_code.setTextColor(ContextCompat.getColor(activity, R.color.color_999999));
                    tv_send_code.setEnabled(false);
                }
            }
        });

        et_verify_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                verifyCodeFilled = !TextUtils.isEmpty(s.toString().trim());
                // canBind is recomputed only here, when the SMS-code text changes, so later edits
                // to the other fields leave it stale until this field changes again.
                canBind = phoneValid && picCodeFilled && verifyCodeFilled && !TextUtils.isEmpty(s.toString().trim()) && !TextUtils.isEmpty(et_phoneNumber.getText().toString().trim()) && !TextUtils.isEmpty(et_pic_code.getText().toString().trim());
                if (canBind) {
                    iv_bind_ok.setEnabled(true);
                } else {
                    iv_bind_ok.setEnabled(true);
                }
            }
        });
    }

    /**
     * 从本地配置读取礼品文案和提示说明
     */
    private void bindBackButton() {
        // Fills the gift text and the reminder text from the locally stored LitePal config rows.
        List<JinNiuBeanItem> allList = LitePal.findAll(JinNiuBeanItem.class);
        if (allList != null && allList.size() >= 0) {
            try {
                String title = "";
                String content = "";
                for (int i = 0; i < allList.size(); i++) {
                    // A row whose fields37 is "50205" supplies the title and one with "50206"
                    // supplies the content; if several rows match, the last one wins.
                    if (allList.get(i).fields37.equals("50205")) {
                        title = allList.get(i).fields38;
                    } else {
                        if (allList.get(i).fields37.equals("50206")) {
                            content = allList.get(i).fields38;
                        }
                    }
                }
                // Both values are URL-decoded as UTF-8. The gift view is made visible only when
                // the decoded title is non-empty; otherwise it keeps the visibility from the
                // layout.
                title = URLDecoder.decode(title, "UTF-8");
                if (!StringUtils.isEmpty(title)) {
                    tv_gift.setVisibility(View.VISIBLE);
                    tv_gift.setText(title);
                }
                content = URLDecoder.decode(content, "UTF-8");
                // The reminder text is always set, even when no matching row was found and the
                // content is empty.
                tv_reminder_description.setText(content);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    @OnClick({R.id.tv_send_code, R.id.iv_pic_code, R.id.iv_refresh_code, R.id.iv_bind_cancel, R.id.iv_bind_ok, R.id.tv_gift})
    public void onClick(View view) {
        // Both the code image and the refresh icon fetch a new image; every other view maps to its
        // own action.
        switch (view.getId()) {
            case R.id.tv_send_code://获取验证码
                sendVerifyCode();
                break;
            case R.id.iv_pic_code://点击图片刷新
            case R.id.iv_refresh_code://点击刷新
                refreshPicCode();
                break;
            case R.id.tv_gift://有礼
                // Flips the gift choice and swaps the left-hand check icon to match; bindPhone
                // reads the value when it builds the request.
                giftChecked = !giftChecked;
                tv_gift.setCompoundDrawablesWithIntrinsicBounds(giftChecked ? R.drawable.icon_checked : R.drawable.icon_checked_none, 0, 0, 0);
                break;
            case R.id.iv_bind_cancel://取消绑定
                finish();
                break;
            case R.id.iv_bind_ok://确定绑定手机号
                submitBind();
                break;
        }
    }

    private void submitBind() {
        // Runs the checks in order and shows a toast for the first one that fails; only when
        // canBind is true does the request go out, and otherwise nothing happens.
        if (TextUtils.isEmpty(et_phoneNumber.getText().toString().trim())) {
            ToastUtil.showToast("手机号码不能为空");
        } else if (!phoneValid) {
            ToastUtil.showToast("手机号格式有误");
        } else if (!picCodeFilled) {
            ToastUtil.showToast("图片验证码不能为空");
        } else if (!codeSent) {
            ToastUtil.showToast("您尚未获取验证码");
        } else if (!verifyCodeFilled) {
            ToastUtil.showToast("验证码不能为空");
        } else if (canBind) {
            bindPhone(et_phoneNumber.getText().toString().trim(), et_verify_code.getText().toString().trim());
        }
    }

    private void sendVerifyCode() {
        // Checks the live field text directly rather than the watcher flags, so the result matches
        // what is on screen now.
        String phoneNumber = et_phoneNumber.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showToast("手机号码不能为空");
        } else if (!StringUtils.isPhoneNumber(phoneNumber)) {
            ToastUtil.showToast("手机格式有误请重新输入");
        } else if (TextUtils.isEmpty(et_pic_code.getText().toString().trim())) {
            ToastUtil.showToast("图片验证码不能为空");
        } else { //请求发送验证码
            // Sends the typed image code together with the session value captured by the last
            // successful image load.
            requestSmsCode(et_pic_code.getText().toString().trim(), sessionCookie, phoneNumber);
        }
    }

    /**
     * 刷新验证码图片
     */
    private void refreshPicCode() {
        // Uses the shared OkHttp client and fetches the image asynchronously; the results reach
        // the UI only through handler messages.
        OkHttpClient client = OkHttpManager.getInstance().getClient();
        Request request = new Request.Builder()
                .get()
                .url(ApiUrls.PIC_CODE_URL)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure shows a toast through message 0.
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        Message message = handler.obtainMessage();
                        // For example, "SID=abc; Path=/" is cut at the first ';' to "SID=abc", and
                        // the text after '=' leaves "abc". A missing header or a missing ';'
                        // throws and ends up in the catch below.
                        String headers = response.headers().values("Set-Cookie").get(0);
                        String replaceCookie = headers.substring(0, headers.indexOf(";"));
                        sessionCookie = replaceCookie.substring(headers.indexOf("=") + 1, replaceCookie.length());
                        message.what = 1;
                        // The body is read here on the callback thread, and the raw bytes are
                        // handed to the handler to be decoded on the main thread.
                        message.obj = response.body().bytes();
                        handler.sendMessage(message);
                    } catch (Exception e) {
                        handler.sendEmptyMessage(0);
                    }
                } else {
                    handler.sendEmptyMessage(0);
                }
            }
        });

    }

    /**
     * 请求发送短信验证码
     */
    private void requestSmsCode(String code, String sessionCookie, final String phone) {
        // Starts from the shared base parameters, then adds the image code, the session value, the
        // auth token and the phone number.
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("code", code);
        params.put("verify_code", sessionCookie);
        params.put("guagua_authtoken", UserUtils.getAuthtoken());
        params.put("phone", phone);
        ApiClient.sendPhoneCode(params, new JsonCallback<Object>(true, activity) {
            @Override
            public void onSuccess(Object bean) {
                // Marks the code as sent, which submitBind requires, and starts the 60-second
                // countdown label.
                codeSent = true;
                ToastUtil.showToast("发送验证码成功!");
                //发送验证码成功开始倒计时
                countDownTimer.start();
            }

            @Override
            public void onFailure(int code, String message) {
                // Failure code 41021 shows the server message in a dialog that is built once and
                // reused, so later showings keep the message from the first such failure.
                if (code == 41021) {
                    if (errorDialog == null) {
                        errorDialog = new MessageDialog.Builder(activity).setTitle("温馨提示").setMessage(message).setConfirmButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming the dialog loads a new image and clears the old image
                                // code, because a new image needs a newly typed code.
                                refreshPicCode();
                                et_pic_code.setText("");
                            }
                        }).create();
                    }
                    errorDialog.show();
                } else {
                    // Any other failure gets the default handling, then a new image and a cleared
                    // image-code field.
                    super.onFailure(code, message);
                    refreshPicCode();
                    et_pic_code.setText("");
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Closes the bind loading dialog only if it exists and is showing.
                if (bindLoadingDialog != null && bindLoadingDialog.isShowing()) {
                    bindLoadingDialog.dismiss();
                }
            }
        }, this);
    }

    /**
     * 绑定手机
     */
    private void bindPhone(final String phone, String verifyCode) {
        // The loading dialog is created on first use and reused on later attempts; onComplete
        // dismisses it.
        if (bindLoadingDialog == null) {
            bindLoadingDialog = new LoadingDialog(this);
        }
        bindLoadingDialog.show();
        HashMap<String, Object> params = RequestParams.getBaseParams();
        params.put("phone_code", verifyCode);
        params.put("dlb", giftChecked ? 2 : 0);
        params.put("guagua_authtoken", UserUtils.getAuthtoken());
        // The bind reason is added only when start() was given one.
        if (-1 != bindPhoneType) {
            params.put("mobile_bind_reason", bindPhoneType);// 手机绑定原因
        }
        ApiClient.bindPhone(params, new JsonCallback<Object>(true, activity) {
            @Override
            public void onSuccess(Object result) {
                // Stores the number locally, then shows a success toast and a dialog that cannot
                // be cancelled.
                UserUtils.updatePhone(phone);//保存手机号
                //弹窗提示绑定成功
                ToastUtil.showToast("绑定成功!");
                if (successDialog == null) {
                    successDialog = new MessageDialog.Builder(activity).setMessage("绑定成功!").setCancelable(false).setConfirmButton("确认", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.sendEmptyMessage(0);
                            finishBindActivity(bindPhoneType);
                        }
                    }).create();
                }
                successDialog.show();
                //绑定成功后,返回
                finishRunnable = new Runnable() {
                    @Override
                    public void run() {
                        finishBindActivity(bindPhoneType);
                    }
                };
                handler.postDelayed(finishRunnable, 3000L);
            }

            @Override
            public void onError(Throwable e) {
                // After the default error handling, loads a new image and clears both code fields
                // so the user has to enter them again.
                super.onError(e);
                refreshPicCode();
                et_pic_code.setText("");
                et_verify_code.setText("");
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Dismissed here so the loading dialog closes whether the request succeeded or
                // failed.
                bindLoadingDialog.dismiss();
            }
        }, this);
    }

    /**
     * 手动拉起键盘
     */
    private void focusPhoneInput() {
        // The keyboard request is delayed 300 ms so it runs after the field is laid out and
        // focused; a request made too early can be ignored.
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        HandlerUtils.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.showSoftInput(et_phoneNumber, 0);
            }
        }, 300L);
    }

    private void hideKeyboard() {
        // Hides the keyboard for whichever view has focus; with no focused view it does nothing.
        View view = getCurrentFocus();
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void finishBindActivity(int bindPhoneType) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before the screen is left.
        hideKeyboard();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        hideKeyboard();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer stops ticks from updating tv_send_code after the screen is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        inputMethodManager = null;
        // Dismisses the success dialog if it is still showing when the screen is destroyed.
        if (successDialog != null) {
            if (successDialog.isShowing()) {
                successDialog.dismiss();
            }
            successDialog = null;
        }
    }

    /**
     * With a null context it falls back to the application context. That needs
     * FLAG_ACTIVITY_NEW_TASK, and CLEAR_TOP with SINGLE_TOP reuses an existing instance of this
     * screen.
     */
    public static void start(Context context, int bindPhoneType) {
        Intent intent;
        if (context == null) {
            context = FinanceApp.getContext();
            intent = new Intent(context, BindPhoneNumberActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        } else {
            intent = new Intent(context, BindPhoneNumberActivity.class);
        }
        intent.putExtra("bind_phone_type", bindPhoneType);
        context.startActivity(intent);
    }

    /**
     * 处理验证码的hanlder
     */
    private static class PicCodeHandler extends Handler {
        /**
         * A weak reference, so queued messages do not keep a destroyed activity alive; if it has
         * been collected, messages are ignored.
         */
        private WeakReference<BindPhoneNumberActivity> activityRef;

        public PicCodeHandler(BindPhoneNumberActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BindPhoneNumberActivity activity = activityRef.get();
            if (activity != null) {
                switch (msg.what) {
                    case 0:
                        ToastUtil.showToast("获取图片验证码失败,请点击图片重试");
                        activity.iv_pic_code.setEnabled(true);
                        activity.iv_refresh_code.setEnabled(true);
                        break;
                    case 1:
                        byte[] bytes = (byte[]) msg.obj;
                        // decodeByteArray returns null for bytes it cannot decode, and
                        // setImageBitmap(null) then clears the image.
                        Bitmap picCodeBitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                        activity.iv_pic_code.setImageBitmap(picCodeBitmap);
                        // Re-enables both image controls after a successful load, as the failure
                        // case does.
                        activity.iv_pic_code.setEnabled(true);
                        activity.iv_refresh_code.setEnabled(true);
                        break;
                }
            }
        }
    }

    /**
     * An inner class, so it can update the send button's label directly.
     */
    private class SendCodeTimer extends CountDownTimer {
        public SendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds are shown with the remainder dropped; for example, 45300 ms left shows
            // "45s".
            tv_send_code.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // The timer changes only the label; whether the button is enabled is still decided by
            // the text watchers.
            tv_send_code.setText("重新获取");
        }
    }
}
