/*
 * Shows an image captcha for a bind request and submits the typed answer together with a session
 * value read from the captcha response. show calls fetchCaptcha, which loads the image on OkHttp's
 * callback thread and posts a success or failure message to VerifyHandler. The handler sets the
 * bitmap, re-enables the refresh views and starts a 60-second countdown whose zero tick fetches
 * again. verifyCookie is written by the network callback and read by onClick on submit. onClick
 * either hands the code to an OnSubmitListener or sends a built-in request that dismisses and
 * notifies OnSuccessListener on success.
 */
package com.eldanex.finance.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.eldanex.finance.R;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.ApiUrls;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.http.ClientFactory;
import com.eldanex.finance.base.BaseDialog;
import com.eldanex.finance.databinding.PhoneRegisterVerificationDialogBinding;
import com.eldanex.finance.helper.RxHelper;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.lib_base.util.ScreenUtils;
import com.eldanex.lib_base.keyboard.KeyboardUtils;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import io.reactivex.disposables.Disposable;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PhoneVerificationDialog extends BaseDialog
        implements View.OnClickListener, DialogInterface.OnShowListener {
    private final Context context;
    private final PhoneRegisterVerificationDialogBinding binding;
    /**
     * Loaded from a string resource in the constructor and shown when the code field is empty on
     * submit.
     */
    private final String errorMessage;
    private OnSuccessListener successListener;
    private OnSubmitListener submitListener;
    private final String bindContent;
    /**
     * When null or empty, it falls back to the default user verify URL on the first fetch and
     * keeps that value afterwards.
     */
    private String captchaUrl;
    /**
     * Null until a captcha response has been parsed, and while it is null a submit only hides the
     * keyboard.
     */
    private String verifyCookie;
    private Disposable countdownDisposable;
    /**
     * Built with the no-argument Handler constructor, so it binds to the looper of the thread that
     * created the dialog, and network results reach the views there.
     */
    private final VerifyHandler handler;
    private static final int MSG_FAILURE = 0;
    private static final int MSG_SUCCESS = 1;

    /**
     * Passing no captcha URL makes fetchCaptcha use the default endpoint.
     */
    public PhoneVerificationDialog(@NonNull Context context, String bindContent) {
        this(context, bindContent, null);
    }

    public interface OnSubmitListener {
        /**
         * The third argument receives the stored captcha session value, not anything the user
         * typed.
         */
        void onSubmit(DialogInterface dialog, String verificationCode, String verifCode);
    }

    public interface OnSuccessListener {
        void onSuccess();
    }

    /**
     * Holds the dialog only through a weak reference, so a pending message does not keep a
     * discarded dialog reachable. Messages that arrive after it is collected are ignored.
     */
    private static class VerifyHandler extends Handler {
        private final WeakReference<PhoneVerificationDialog> dialogRef;

        public VerifyHandler(PhoneVerificationDialog dialog) {
            this.dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(@NotNull Message msg) {
            PhoneVerificationDialog dialog = dialogRef.get();
            if (dialog == null) return;
            switch (msg.what) {
                case MSG_FAILURE:
                    ToastUtil.showToast("获取图片验证码失败,请点击图片重试");
                    // Failure and success both re-enable the image and next-code views that
                    // onClick disabled, so the user can retry.
                    dialog.binding.progressBarRefreshVerifCode.setVisibility(View.GONE);
                    dialog.binding.imageViewVerificationCode.setEnabled(true);
                    dialog.binding.textViewNextVerificationCode.setEnabled(true);
                    break;
                case MSG_SUCCESS:
                    // The message carries the raw response body. The countdown starts only while
                    // the dialog is showing, so a result arriving after dismissal does not restart
                    // the timer.
                    byte[] data = (byte[]) msg.obj;
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    dialog.binding.imageViewVerificationCode.setImageBitmap(bitmap);
                    if (dialog.isShowing()) {
                        dialog.startCountdown();
                    }
                    dialog.binding.progressBarRefreshVerifCode.setVisibility(View.GONE);
                    dialog.binding.imageViewVerificationCode.setEnabled(true);
                    dialog.binding.textViewNextVerificationCode.setEnabled(true);
                    break;
                default:
                    break;
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private void startCountdown() {
        // Disposes any running countdown first so only one timer drives the label and the refetch.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
        // Sixty-second countdown with onCountdownTick passed as the tick callback.
        countdownDisposable = RxHelper.countdownSeconds(60L, this::onCountdownTick);
    }

    private void fetchCaptcha() {
        binding.progressBarRefreshVerifCode.setVisibility(View.VISIBLE);

        OkHttpClient okClient = ClientFactory.getDefaultClient();
        if (TextUtils.isEmpty(captchaUrl)) {
            captchaUrl = ApiUrls.userVerifyUrl;
        }
        // A plain GET whose response must carry both the image body and a Set-Cookie header.
        Request reqInfo = new Request.Builder().get().url(captchaUrl).build();
        okClient.newCall(reqInfo).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException exception) {
                // Failure is reported through the handler because this callback runs off the main
                // thread.
                handler.sendEmptyMessage(MSG_FAILURE);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                if (response.isSuccessful()) {
                    try {
                        Message msg = handler.obtainMessage();
                        // Takes the first Set-Cookie header and keeps the text before the first
                        // ';' and after the first '=', e.g. "SID=abc123; Path=/" gives "abc123". A
                        // missing header or ';' throws and is reported as a failure.
                        String value = response.headers().values("Set-Cookie").get(0);
                        int splitIdx = value.indexOf(";");
                        String substring = value.substring(0, splitIdx);
                        verifyCookie = substring.substring(value.indexOf("=") + 1);
                        msg.what = MSG_SUCCESS;
                        msg.obj = response.body().bytes();
                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        handler.sendEmptyMessage(MSG_FAILURE);
                    }
                } else {
                    handler.sendEmptyMessage(MSG_FAILURE);
                }
            }
        });
    }

    /**
     * Updates the seconds label on each tick. At 0 a new captcha is fetched, and its successful
     * load starts the next countdown, so the cycle repeats while the dialog is shown.
     */
    private void onCountdownTick(Long aLong) throws Exception {
        binding.textViewCountDown.setText(aLong + " 秒");
        if (aLong == 0) {
            fetchCaptcha();
        }
    }

    private void showKeyboard() {
        KeyboardUtils.toggleKeyboard(context);
    }

    @Override
    public void dismiss() {
        // Hides the soft keyboard before the window goes away.
        KeyboardUtils.hideSoftInput(binding.editTextVerificationCode, context);
        super.dismiss();
    }

    @Override
    public void onContentSet() {
        // Ninety percent of the screen width with wrapped height, centred, e.g. 1080 px gives 972
        // px.
        double windowWidth = 0.9 * ScreenUtils.getScreenWidth(AppContext.getContext());
        setWindowLayout((int) windowWidth, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (R.id.imageView_verification_code == viewId ||
                R.id.textView_next_verification_code == viewId ||
                R.id.textView_refresh_vericode == viewId) {
            // Disables the image and next-code views until the handler reports a result, so taps
            // on them cannot start overlapping fetches.
            binding.textViewNextVerificationCode.setEnabled(false);
            binding.imageViewVerificationCode.setEnabled(false);
            fetchCaptcha();
        } else if (R.id.button_phone_verification_submit == viewId) {
            // An empty field shows the error toast and returns before the keyboard is hidden.
            if (TextUtils.isEmpty(binding.editTextVerificationCode.getText().toString())) {
                ToastUtil.showToast(errorMessage);
                return;
            }
            final String codeText = binding.editTextVerificationCode.getText()
                    .toString().trim();
            // Nothing is sent until there is both a bind target and a captcha session value.
            if (bindContent != null && verifyCookie != null) {
                // A caller-supplied submit listener replaces the built-in request and receives the
                // dialog so it can dismiss it itself.
                if (submitListener != null) {
                    submitListener.onSubmit(this, codeText, verifyCookie);
                } else {
                    HashMap<String, Object> map = RequestParams.getBaseParams();
                    map.put("bindContent", bindContent);
                    // The built-in request sends the base params plus the bind target, bind type
                    // 2, the typed code and the captcha session value.
                    map.put("bindType", 2);
                    map.put("inputCode", codeText);
                    map.put("verifyCode", verifyCookie);
                    ApiClient.requestUserFlagObject(map, new RxSubscriber<Object>(context, true) {
                        @Override
                        public void onApiError(int code, String message) {
                            // An API error or any other error shows a message and fetches a new
                            // captcha, leaving the dialog open for another try.
                            super.onApiError(code, message);
                            ToastUtil.showToast(message);
                            fetchCaptcha();
                        }

                        @Override
                        public void onOtherError(Throwable e) {
                            super.onOtherError(e);
                            ToastUtil.showToast("获取验证码异常,请重试!");
                            fetchCaptcha();
                        }

                        @Override
                        public void onSuccess(Object o) {
                            // Dismisses before notifying the success listener.
                            ToastUtil.showToast("发送成功");
                            PhoneVerificationDialog.this.dismiss();
                            if (successListener != null) {
                                successListener.onSuccess();
                            }
                        }
                    });
                }
            }
            KeyboardUtils.hideSoftInput(binding.editTextVerificationCode, context);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public PhoneVerificationDialog(@NonNull Context context, String bindContent, String captchaUrl) {
        super(context, R.style.DialogWithShadow);
        this.context = context;
        // The handler exists before any fetch can run, since fetchCaptcha posts to it.
        this.handler = new VerifyHandler(this);
        this.bindContent = bindContent;
        this.captchaUrl = captchaUrl;
        this.binding = PhoneRegisterVerificationDialogBinding.inflate(inflater);
        setContentView(this.binding.getRoot());
        binding.imageViewVerificationCode.setOnClickListener(this);
        binding.textViewRefreshVericode.setOnClickListener(this);
        binding.buttonPhoneVerificationSubmit.setOnClickListener(this);
        binding.textViewNextVerificationCode.setOnClickListener(this);
        errorMessage = getContext().getResources().getString(R.string.text_phone_number_register_verification_error);
        setOnShowListener(this);
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // The keyboard toggle is posted to the code field with a 200 ms delay after the dialog is
        // shown.
        binding.editTextVerificationCode.postDelayed(this::showKeyboard, 200);
    }

    @Override
    protected void onStop() {
        // Stops the countdown when the dialog stops, so no later tick fetches a captcha for a
        // hidden dialog.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onStop();
    }

    @Override
    public void show() {
        // Every show fetches a new captcha and clears the previous answer, putting the cursor in
        // the empty field.
        super.show();
        fetchCaptcha();
        binding.editTextVerificationCode.setText("");
        KeyboardUtils.focusAtTextEnd(binding.editTextVerificationCode);
    }

    public void setSubmitListener(OnSubmitListener submitListener) {
        this.submitListener = submitListener;
    }

    public void setSuccessListener(OnSuccessListener successListener) {
        this.successListener = successListener;
    }
}
