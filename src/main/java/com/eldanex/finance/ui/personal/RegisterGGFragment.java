/*
 * Runs the account-and-password registration page. Text watchers keep submit enabled only while
 * the account and password are filled, and a checkbox toggles password masking. Tapping the
 * captcha image, the resend link or the get-code text runs a SendCodeTask on a new thread, and
 * startCountDown keeps at most one CodeCountDownTimer alive. Submit validates the form and then
 * calls RegisterApi.register with mobileToken. An event-dispatcher receiver lives from onCreate to
 * onDestroy, and the host activity's page changes drive the state controller built in
 * onCreateView.
 */
package com.eldanex.finance.ui.personal;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldanex.finance.R;
import com.eldanex.finance.stats.StatsTracker;
import com.eldanex.finance.util.MaxLengthInputFilter;
import com.eldanex.finance.util.ScreenUtils;
import com.eldanex.modules.utils.DeviceInfoUtils;
import com.eldanex.modules.widget.GEditText;

public class RegisterGGFragment extends RegisterBaseFragment implements TextWatcher,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Must be non-null at submit time; a null value stops registration with an error toast.
     */
    String mobileToken;
    private View focusView;
    private GEditText accountEdit;
    private GEditText nameEdit;
    private GEditText passwordEdit;
    private CheckBox showPasswordCheck;
    private CheckBox agreeCheck;
    private TextView agreementText;
    private TextView getCodeText;
    private Button submitButton;
    ImageView captchaImage;
    TextView timerText;
    TextView resendView;
    ProgressBar progressBar;
    /**
     * Only one timer exists at a time: startCountDown replaces the old one, and onDestroy cancels
     * it.
     */
    CountDownTimer countDownTimer;
    GGCodeReceiver codeReceiver;
    boolean sending = false;
    private GGStateView stateController;
    private GGSmsReceiver smsReceiver;

    public static RegisterGGFragment newInstance() {
        return new RegisterGGFragment();
    }

    /**
     * Cancels any running countdown and starts a new one.
     */
    static void startCountDown(RegisterGGFragment fragment) {
        if (fragment.countDownTimer != null) {
            // Cancelling first stops the old timer's callbacks from interleaving with the new
            // one's.
            fragment.countDownTimer.cancel();
            fragment.countDownTimer = null;
        }
        fragment.countDownTimer = new CodeCountDownTimer(fragment);
        fragment.countDownTimer.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than onCreateView, so it stays subscribed across view
        // re-creation until onDestroy unregisters it.
        smsReceiver = new GGSmsReceiver(this);
        registerListener(smsReceiver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bf_fragment_register_gg, null);
        focusView = view.findViewById(R.id.register_focus_view);
        accountEdit = (GEditText) view.findViewById(R.id.gg_account_edit);
        nameEdit = (GEditText) view.findViewById(R.id.gg_name_edit);
        passwordEdit = (GEditText) view.findViewById(R.id.gg_password_edit);
        showPasswordCheck = (CheckBox) view.findViewById(R.id.gg_show_password);
        agreeCheck = (CheckBox) view.findViewById(R.id.agree);
        resendView = (TextView) view.findViewById(R.id.gg_resend);
        captchaImage = (ImageView) view.findViewById(R.id.gg_captcha_image);
        progressBar = (ProgressBar) view.findViewById(R.id.gg_captcha_load);
        submitButton = (Button) view.findViewById(R.id.register_submit);
        getCodeText = (TextView) view.findViewById(R.id.gg_get_code);
        timerText = (TextView) view.findViewById(R.id.gg_timer);
        showPasswordCheck.setOnCheckedChangeListener(this);
        agreementText = (TextView) view.findViewById(R.id.register_agreement);
        agreementText.setText(getAgreementText());
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());

        // Account input passes through AccountInputFilter, and the name is limited by
        // MaxLengthInputFilter(20).
        accountEdit.setFilters(new InputFilter[]{new AccountInputFilter(this)});
        accountEdit.addTextChangedListener(this);
        nameEdit.setFilters(new InputFilter[]{new MaxLengthInputFilter(20)});
        nameEdit.addTextChangedListener(this);
        passwordEdit.addTextChangedListener(this);
        captchaImage.setOnClickListener(this);
        resendView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        getCodeText.setOnClickListener(this);

        codeReceiver = new GGCodeReceiver(this);

        // Until this runs, getStateController returns null.
        stateController = new GGStateController(this);
        return view;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The name is optional here. For example, account "abcdef" with password "x" enables
        // submit even when the name is empty, and clearing either field disables it again.
        if (TextUtils.isEmpty(accountEdit.getText().toString()) || TextUtils.isEmpty(passwordEdit.getText().toString())) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public final GGStateView getStateController() {
        return stateController;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        setPasswordVisible(passwordEdit, isChecked);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.gg_captcha_image:
                // The image disables itself so repeated taps cannot start more sends while it
                // stays disabled.
                v.setEnabled(false);
                sendCode();
                break;

            case R.id.gg_resend:
                // Resend hides itself, while get-code disables the captcha image, before each
                // sends a code.
                v.setVisibility(View.GONE);
                sendCode();
                break;

            case R.id.gg_get_code:
                captchaImage.setEnabled(false);
                sendCode();
                break;

            case R.id.register_submit:
                // Logged on every submit tap, before validation, so rejected attempts are counted
                // too.
                StatsTracker.onEvent(getActivity(), "userRegister", "普通注册");
                boolean cancel = false;
                if (TextUtils.isEmpty(accountEdit.getText().toString())) {
                    cancel = true;
                    showToast(R.string.guagua_account_hint);
                } else if (accountEdit.getText().toString().length() < 6 || accountEdit.getText().toString().length() > 16) {
                    cancel = true;
                    showToast(R.string.guagua_account_hint);
                } else if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
                    cancel = true;
                    showToast(R.string.guagua_password_empty);
                } else if (!agreeCheck.isChecked()) {
                    cancel = true;
                    showToast(R.string.tip_register_agreement);
                } else {

                    // Reached only when every earlier check passed; validateInput returns true to
                    // cancel and shows its own toast.
                    cancel = validateInput(passwordEdit);
                }
                if (!cancel) {
                    String account = accountEdit.getText().toString();
                    String password = passwordEdit.getText().toString();
                    if (null == mobileToken || null == account || null == password) {
                        showToast(getResources().getString(R.string.error_linghunfu_null));
                    } else {
                        // The first argument is always empty on this page, and the name may be
                        // empty.
                        registerApi.register("", nameEdit.getText().toString(), account, password, mobileToken);
                        ScreenUtils.setLoadingState(getActivity(), false);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Stops the countdown before teardown so its ticks do not keep running after the fragment
        // is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
        unregisterListener(smsReceiver);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    final void sendCode() {
        progressBar.setVisibility(View.VISIBLE);
        // Each call starts a new thread; the progress bar is shown first so the wait is visible.
        new Thread(new SendCodeTask(this)).start();
    }

    @Override
    public final boolean handleTouch(MotionEvent ev) {
        int x = 0;
        int y = 0;
        // Only ACTION_DOWN is examined; moves and ups pass through untouched.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            x = (int) ev.getX();
            y = (int) ev.getY();
            Rect groupLayoutRect = new Rect();
            Rect buttonLayoutRect = new Rect();
            Rect buttonLayoutRect2 = new Rect();
            accountEdit.getGlobalVisibleRect(groupLayoutRect);
            nameEdit.getGlobalVisibleRect(buttonLayoutRect);
            passwordEdit.getGlobalVisibleRect(buttonLayoutRect2);
            // A press outside all three fields hides the keyboard, clears their focus and hands
            // focus to focusView so no field keeps it.
            if (!groupLayoutRect.contains(x, y) && !buttonLayoutRect.contains(x, y) && !buttonLayoutRect2.contains(x, y)) {
                DeviceInfoUtils.hideKeyboard(accountEdit, getActivity());
                accountEdit.clearFocus();
                nameEdit.clearFocus();
                passwordEdit.clearFocus();
                focusView.requestFocus();
            }
        }
        // Never consumes the event, and the activity dispatches it normally either way.
        return false;
    }

}
