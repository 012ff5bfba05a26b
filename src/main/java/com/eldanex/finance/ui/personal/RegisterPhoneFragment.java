/*
 * Runs the phone-number registration page. Text watchers enable submit only when the phone,
 * password and name are all filled. The verify button checks the number and opens a
 * PhoneConfirmDialog for it. Submit validates the form and calls RegisterApi.registerByPhone with
 * the phone, name and password. An event-dispatcher receiver is registered in onCreate and removed
 * in onDestroy. resetVerifyState sets ready at once and leaves its UI work to a
 * ResetVerifyRunnable posted through uiHandler.
 */
package com.eldanex.finance.ui.personal;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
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
import android.widget.TextView;

import com.eldanex.finance.R;
import com.eldanex.finance.stats.StatsTracker;
import com.eldanex.finance.util.MaxLengthInputFilter;
import com.eldanex.finance.util.ScreenUtils;
import com.eldanex.finance.widget.PhoneConfirmDialog;
import com.eldanex.modules.utils.DeviceInfoUtils;
import com.eldanex.modules.widget.GEditText;

import java.util.concurrent.atomic.AtomicBoolean;

public class RegisterPhoneFragment extends RegisterBaseFragment implements TextWatcher, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private GEditText phoneEdit;
    private GEditText passwordEdit;
    private GEditText nameEdit;
    private CheckBox showPasswordCheck;
    private CheckBox agreeCheck;
    private TextView agreementText;
    private View rootView;
    Button verifyButton;
    private Button submitButton;
    /**
     * Bound to the looper of the thread that constructs the fragment, so posts from
     * resetVerifyState run there.
     */
    Handler uiHandler = new Handler();
    private PhoneSmsReceiver smsReceiver;
    /**
     * Starts true, and resetVerifyState sets it back to true; AtomicBoolean makes that write
     * visible across threads.
     */
    final AtomicBoolean ready = new AtomicBoolean(true);

    /**
     * Marks the fragment ready again and posts the reset to the UI thread.
     */
    static void resetVerifyState(RegisterPhoneFragment fragment) {
        fragment.ready.set(true);
        fragment.uiHandler.post(new ResetVerifyRunnable(fragment));
    }

    public static RegisterPhoneFragment newInstance() {
        return new RegisterPhoneFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bf_fragment_register_phone, null);
        rootView = view.findViewById(R.id.register_focus_view);
        phoneEdit = (GEditText) view.findViewById(R.id.phone_edit);
        passwordEdit = (GEditText) view.findViewById(R.id.password_edit);
        nameEdit = (GEditText) view.findViewById(R.id.name_edit);
        showPasswordCheck = (CheckBox) view.findViewById(R.id.show_password);
        verifyButton = (Button) view.findViewById(R.id.verify);
        agreementText = (TextView) view.findViewById(R.id.register_agreement);
        agreeCheck = (CheckBox) view.findViewById(R.id.agree);
        submitButton = (Button) view.findViewById(R.id.register_submit);
        agreementText.setText(getAgreementText());
        agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        showPasswordCheck.setOnCheckedChangeListener(this);
        verifyButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        // The phone number is limited by MaxLengthInputFilter(11), and the password field uses the
        // same AccountInputFilter as the GG page's account field.
        phoneEdit.setFilters(new InputFilter[]{new MaxLengthInputFilter(11)});
        phoneEdit.addTextChangedListener(this);
        passwordEdit.setFilters(new InputFilter[]{new AccountInputFilter(this)});
        passwordEdit.addTextChangedListener(this);
        nameEdit.addTextChangedListener(this);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        smsReceiver = new PhoneSmsReceiver(this);
        // Paired with unregisterListener in onDestroy.
        registerListener(smsReceiver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterListener(smsReceiver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verify:
                // An empty number and a badly formatted one each show their own toast; only a
                // valid number opens the dialog.
                if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    showToast(R.string.error_phone_required);
                } else if (!DeviceInfoUtils.isValidPhone(phoneEdit.getText().toString())) {
                    showToast(R.string.error_phone_format);
                }else {
                    PhoneConfirmDialog smsConfirmDialog = new PhoneConfirmDialog(getActivity(), phoneEdit.getText().toString());
                    // Touching outside the dialog dismisses it.
                    smsConfirmDialog.setCanceledOnTouchOutside(true);
                    smsConfirmDialog.show();
                }

                break;
            case R.id.register_submit:
                boolean cancel = false;
                // An empty phone cancels without a toast, unlike every other check here.
                if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    cancel = true;
                } else if (!DeviceInfoUtils.isValidPhone(phoneEdit.getText().toString())) {
                    showToast(R.string.error_phone_format);
                    cancel = true;
                }else if (passwordEdit.getText().toString().length() < 6 || passwordEdit.getText().toString().length() > 16) {
                    cancel = true;
                    showToast(R.string.guagua_account_hint);
                } else if (!agreeCheck.isChecked()) {
                    cancel = true;
                    showToast(R.string.tip_register_agreement);
                } else {
                    cancel = validateInput(passwordEdit);
                }
                if (!cancel) {
                    // Unlike on the GG page, the stats event is logged only after every check
                    // passes.
                    StatsTracker.onEvent(getActivity(), "userRegister", "手机注册");
                    registerApi.registerByPhone(phoneEdit.getText().toString(), nameEdit.getText().toString(), passwordEdit.getText().toString());
                    ScreenUtils.setLoadingState(getActivity(), false);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // All three fields must be non-empty. For example, a filled phone and password with an
        // empty name keeps submit disabled.
        if (TextUtils.isEmpty(phoneEdit.getText().toString()) || TextUtils.isEmpty(passwordEdit.getText().toString()) || TextUtils.isEmpty(nameEdit.getText().toString())) {
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton checkbox, boolean isChecked) {
        // Only the show-password box is handled; any other id falls through to default.
        switch (checkbox.getId()) {
            case R.id.show_password:
                setPasswordVisible(passwordEdit, isChecked);
                break;

            default:
                break;
        }
    }

    @Override
    public final boolean handleTouch(MotionEvent ev) {
        // Any exception while reading the field rects or hiding the keyboard is swallowed, and the
        // method still returns false.
        try {
            int x = 0;
            int y = 0;
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                x = (int) ev.getX();
                y = (int) ev.getY();
                Rect groupLayoutRect = new Rect();
                Rect buttonLayoutRect = new Rect();
                Rect buttonLayoutRect2 = new Rect();
                phoneEdit.getGlobalVisibleRect(groupLayoutRect);
                passwordEdit.getGlobalVisibleRect(buttonLayoutRect);
                nameEdit.getGlobalVisibleRect(buttonLayoutRect2);
                // A press outside all three fields hides the keyboard and clears their focus.
                // Unlike on the GG page, focus is not handed to rootView.
                if (!groupLayoutRect.contains(x, y) && !buttonLayoutRect.contains(x, y) && !buttonLayoutRect2.contains(x, y)) {
                    DeviceInfoUtils.hideKeyboard(phoneEdit, getActivity());
                    phoneEdit.clearFocus();
                    passwordEdit.clearFocus();
                    nameEdit.clearFocus();
                }
            }
        } catch (Exception e) {
        }
        // Never consumes the event, so normal dispatch in the activity is unaffected.
        return false;
    }

}
