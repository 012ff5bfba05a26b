/*
 * Shows a captcha dialog. Each show clears the input and fetches a captcha image over HTTP on an
 * OkHttp worker thread, keeping a value taken from the response cookie. A handler then updates the
 * views on the thread that built the dialog and starts a 60-second countdown that fetches a new
 * captcha when it reaches zero. Submitting a typed code does one of two things. With a
 * VerifyListener set, the dialog dismisses and passes the code and cookie value to the listener.
 * With a phone number and no listener, the dialog sends the code and cookie to the server itself.
 * The keyboard opens shortly after showing and is hidden on submit and on dismiss.
 */
package com.eldanex.finance.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.disposables.Disposable;

import com.eldanex.finance.R;
import com.eldanex.finance.api.ApiClient;
import com.eldanex.finance.api.ApiUrls;
import com.eldanex.finance.api.RequestParams;
import com.eldanex.finance.api.callback.RxSubscriber;
import com.eldanex.finance.http.ClientFactory;
import com.eldanex.finance.app.DeviceInfo;
import com.eldanex.finance.base.BaseDialog;
import com.eldanex.finance.helper.RxHelper;
import com.eldanex.module_common.toast.ToastUtil;
import com.eldanex.lib_base.util.AppContext;
import com.eldanex.lib_base.util.ScreenUtils;
import com.eldanex.lib_base.keyboard.KeyboardUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class VerificationCodeDialog extends BaseDialog implements View.OnClickListener, DialogInterface.OnShowListener {

    /**
     * Message codes from the HTTP callback to CaptchaHandler: failure carries no payload, and
     * success carries the image bytes in obj.
     */
    private static final int MSG_LOAD_FAILED = 0;
    private static final int MSG_IMAGE_LOADED = 1;

    /**
     * Holds the dialog weakly so a pending message does not keep a discarded dialog alive; it is
     * bound to the looper of the thread that constructs the dialog.
     */
    private final CaptchaHandler handler;

    private String errorMessage;
    /**
     * At most one countdown is live: startCountDown disposes the old one, and onStop disposes the
     * current one.
     */
    private Disposable countDownDisposable;
    private EditText codeInput;
    private ImageView captchaImage;
    private ProgressBar loadingBar;
    private OnVerifiedListener onVerifiedListener;
    private TextView countDownText,nextCodeText;
    private VerifyListener verifyListener;
    private final Context context;
    /**
     * Null until the first captcha response is parsed; while it is null, submit does nothing but
     * hide the keyboard.
     */
    private String verifyCookie;
    private final String phone;
    /**
     * A null or empty value falls back to ApiUrls.userVerifyUrl on the first load, which then
     * stays stored here.
     */
    private String captchaUrl;

    public VerificationCodeDialog(@NonNull Context context) {
        this(context, null);
    }

    public VerificationCodeDialog(@NonNull Context context, String phone) {
        this(context, phone, null);
    }

    public VerificationCodeDialog(@NonNull Context context, String phone, String captchaUrl) {
        super(context, R.style.DialogWithShadow);
        this.context = context;
        handler = new CaptchaHandler(this);
        this.phone = phone;
        this.captchaUrl = captchaUrl;
        setContentView(createView());
    }

    @SuppressLint("SetTextI18n")
    private void startCountDown() {
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
            countDownDisposable = null;
        }
        // updateCountDown receives each remaining-seconds value and reloads the captcha at zero. A
        // successful reload restarts this countdown while the dialog is showing, so a new captcha
        // and countdown follow each one that ends.
        countDownDisposable = RxHelper.countdownSeconds( 60L, this::updateCountDown);
    }

    private void loadCaptcha() {
        // The loading bar stays visible until CaptchaHandler handles either result message.
        loadingBar.setVisibility(View.VISIBLE);
        OkHttpClient clt = ClientFactory.getDefaultClient();
        if (TextUtils.isEmpty(captchaUrl)) captchaUrl = ApiUrls.userVerifyUrl;
        Request request = new Request.Builder()
                .get()
                .url(captchaUrl)
                .build();
        // Both callbacks run off the main thread, so they only post messages and leave all view
        // work to the handler.
        clt.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                handler.sendEmptyMessage(MSG_LOAD_FAILED);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                if (response.isSuccessful()) {
                    try {
                        Message msg = handler.obtainMessage();

                        // Only the first Set-Cookie header is read. A missing header here, or a
                        // cookie without ';' on the next line, throws, and the catch below reports
                        // it as a failed load.
                        String cookie = response.headers().values("Set-Cookie").get(0);

                        // The name=value pair is cut at the first ';', and the value starts after
                        // the first '='. For "k=v; Path=/" the pair is "k=v" and the stored value
                        // is "v".
                        String cookiePair = cookie.substring(0, cookie.indexOf(";"));

                        // keep the cookie value, sent later as verifyCode
                        verifyCookie = cookiePair.substring(cookie.indexOf("=") + 1);

                        msg.what = MSG_IMAGE_LOADED;

                        // The body bytes are read on this worker thread and decoded later on the
                        // handler's thread.
                        msg.obj = response.body().bytes();

                        handler.sendMessage(msg);
                    } catch (Exception e) {
                        handler.sendEmptyMessage(MSG_LOAD_FAILED);
                    }
                } else {
                    handler.sendEmptyMessage(MSG_LOAD_FAILED);
                }
            }
        });

    }

    private View createView() {
        View view = inflater.inflate(R.layout.phone_register_verification_dialog, null);
        codeInput = view.findViewById(R.id.editText_verification_code);
        captchaImage = view.findViewById(R.id.imageView_verification_code);
        loadingBar = view.findViewById(R.id.progressBar_refresh_verif_code);
        TextView refreshCode = view.findViewById(R.id.textView_refresh_vericode);
        countDownText = view.findViewById(R.id.textView_count_down);
        nextCodeText = view.findViewById(R.id.textView_next_verification_code);
        Button button = view.findViewById(R.id.button_phone_verification_submit);
        captchaImage.setOnClickListener(this);
        refreshCode.setOnClickListener(this);
        button.setOnClickListener(this);
        nextCodeText.setOnClickListener(this);
        // Resolved once at construction and shown when submit is tapped with empty input.
        errorMessage = getContext().getResources().getString(R.string.text_phone_number_register_verification_error);
        setOnShowListener(this);
        return view;
    }

    private void updateCountDown(Long times) throws Exception {
        countDownText.setText(times + " 秒");
        // Reaching zero fetches a new captcha, which replaces the cookie value a submit would
        // send.
        if (times == 0) loadCaptcha();
    }

    private void showKeyboard() {
        KeyboardUtils.toggleKeyboard(context);
    }

    public void setVerifyListener(VerifyListener listener) {
        verifyListener = listener;
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before the window goes away, while codeInput is still attached.
        KeyboardUtils.hideSoftInput(codeInput, context);
        super.dismiss();
    }

    @Override
    public void onContentSet() {
        double width = ScreenUtils.getScreenWidth(AppContext.getContext());
        setWindowLayout((int) (width*0.9), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The triggers stay disabled until the handler reports success or failure, so repeated
        // taps cannot start overlapping loads.
        if (id == R.id.imageView_verification_code || id == R.id.textView_next_verification_code
                || id == R.id.textView_refresh_vericode) {
            nextCodeText.setEnabled(false);
            captchaImage.setEnabled(false);
            loadCaptcha();
        } else if (id == R.id.button_phone_verification_submit) {
            if (TextUtils.isEmpty(codeInput.getText().toString())) {
                ToastUtil.showToast(errorMessage);
                return;
            }
            String code = codeInput.getText().toString().trim();
            // Without a cookie value the captcha has not loaded yet, and the tap only hides the
            // keyboard.
            if (verifyCookie != null) {
                if (verifyListener != null) {
                    // The dialog closes before the listener runs, so the listener owns any
                    // follow-up, including showing the dialog again.
                    dismiss();
                    verifyListener.onVerify(this, code, verifyCookie);
                } else {
                    // With no listener and no phone, a submit sends nothing.
                    if (phone != null) {
                        HashMap<String, Object> map = RequestParams.getBaseParams();
                        map.put("phone", phone);
                        map.put("inputCode", code);
                        map.put("verifyCode", verifyCookie);
                        map.put("did", DeviceInfo.getInstance().getDeviceId());
                        ApiClient.requestUserCount(map, new RxSubscriber<Object>(context,true) {
                            @Override
                            public void onApiError(int code, String message) {
                                super.onApiError(code, message);
                                ToastUtil.showToast(message);
                                // On either error a new captcha is fetched, so the next attempt
                                // carries a fresh cookie value.
                                loadCaptcha();
                            }

                            @Override
                            public void onOtherError(Throwable e) {
                                super.onOtherError(e);
                                ToastUtil.showToast("获取验证码异常,请重试!");
                                loadCaptcha();
                            }

                            @Override
                            public void onSuccess(Object o) {
                                ToastUtil.showToast("发送成功");
                                // On success the dialog closes first, and then onVerifiedListener,
                                // if set, is told.
                                VerificationCodeDialog.this.dismiss();
                                if (onVerifiedListener!=null) onVerifiedListener.onVerified();
                            }
                        });
                    }
                }
            }
            KeyboardUtils.hideSoftInput(codeInput, context);
        }
    }

    @Override
    public void onShow(DialogInterface dialog) {
        // Posted on codeInput so the keyboard toggle runs 200 ms after the dialog is shown.
        codeInput.postDelayed(this::showKeyboard, 200);
    }

    @Override
    protected void onStop() {
        // Stopping the dialog ends the countdown, so it cannot trigger captcha loads after the
        // dialog is hidden.
        if (countDownDisposable != null)
            countDownDisposable.dispose();
        super.onStop();
    }

    @Override
    public void show() {
        super.show();
        // Each show fetches a new captcha and clears the previous input; the field is then
        // refocused with the cursor at the end.
        loadCaptcha();
        if (codeInput != null) {
            codeInput.setText("");
            KeyboardUtils.focusAtTextEnd(codeInput);
        }
    }

    private static class CaptchaHandler extends Handler {

        private final WeakReference<VerificationCodeDialog> ownerRef;

        public CaptchaHandler(VerificationCodeDialog dialog) {
            this.ownerRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(@Nullable Message msg) {
            VerificationCodeDialog dialog = ownerRef.get();
            // A collected dialog or a null message drops the update.
            if (dialog == null || msg == null) return;
            switch (msg.what) {
                case MSG_LOAD_FAILED:
                    ToastUtil.showToast("获取图片验证码失败,请点击图片重试");
                    dialog.loadingBar.setVisibility(View.GONE);
                    // Both branches re-enable the image and next-code triggers that onClick
                    // disabled.
                    dialog.captchaImage.setEnabled(true);
                    dialog.nextCodeText.setEnabled(true);
                    break;
                case MSG_IMAGE_LOADED:
                    byte[] data = (byte[]) msg.obj;
                    // Bytes that do not decode give a null bitmap, which clears the image view.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    dialog.captchaImage.setImageBitmap(bitmap);
                    // The countdown only starts while the dialog is shown, so a load that finishes
                    // after dismissal does not restart the timer.
                    if (dialog.isShowing()) dialog.startCountDown();
                    dialog.loadingBar.setVisibility(View.GONE);
                    dialog.captchaImage.setEnabled(true);
                    dialog.nextCodeText.setEnabled(true);
                    break;
            }
        }
    }

    public void setOnVerifiedListener(OnVerifiedListener listener) {
        this.onVerifiedListener = listener;
    }

    public interface OnVerifiedListener {
        void onVerified();
    }

    public interface VerifyListener {
        /**
         * Receives the dialog, the trimmed typed code and the cookie value from the last captcha
         * response.
         */
        void onVerify(DialogInterface dialog, String code, String cookie);
    }
}
