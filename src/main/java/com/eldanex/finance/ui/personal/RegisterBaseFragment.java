/*
 * Shared base for the registration pages. It creates the RegisterApi each page submits through and
 * provides helpers for EventManager listeners, view visibility, password masking, password
 * validation, the agreement link text and toasts. After a successful registration it opens
 * RegisterSuccessActivity with the user info and defers finishing the host activity. Its default
 * handleTouch ignores touches, and both subclasses override it.
 */
package com.eldanex.finance.ui.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IInterface;
import androidx.fragment.app.Fragment;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.eldanex.finance.R;
import com.eldanex.finance.model.UserInfo;
import com.eldanex.finance.net.request.RegisterApi;
import com.eldanex.finance.util.InputValidator;
import com.eldanex.modules.event.core.EventManager;
import com.eldanex.modules.utils.DeviceInfoUtils;
import com.eldanex.module_common.toast.ToastUtil;

public class RegisterBaseFragment extends Fragment implements TouchEventListener {
    RegisterApi registerApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate so subclasses can submit from click handlers; the API is keyed by
        // the host activity's toString.
        registerApi = new RegisterApi(getActivity().toString());
    }

    /**
     * Each listener registered here should later go to unregisterListener; both subclasses pair
     * the two calls in onCreate and onDestroy.
     */
    protected static void registerListener(IInterface listener) {
        EventManager.getInstance().getDispatcher().register(listener);
    }

    protected static void unregisterListener(IInterface listener) {
        EventManager.getInstance().getDispatcher().unregister(listener);
    }

    /**
     * 显示
     */
    protected static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏
     */
    protected static void hide(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Visible mode uses a text variation that does not mask characters, and hidden mode uses the
     * password variation. Changing the input type can move the cursor, so the cursor is put back
     * at the end of the text.
     */
    protected static void setPasswordVisible(EditText field, boolean visible) {
        if (visible) {
            field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        } else {
            field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        field.setSelection(field.getText().toString().length());
    }

    /**
     * Returns an empty string when DeviceInfoUtils.getByteWidth gives 2 or more for the text;
     * otherwise it returns the text unchanged.
     */
    static CharSequence sanitizeText(String text) {
        return DeviceInfoUtils.getByteWidth(text) >= 2 ? "" : text;
    }

    /**
     * Returns true when the password must be rejected, so callers store the result as their cancel
     * flag. The checks run in order (empty, length, then content), and only the first failure
     * shows a toast.
     */
    protected final boolean validateInput(EditText passwordField) {
        boolean error = false;
        if (InputValidator.isEmpty(passwordField.getText().toString())) {
            error = true;
            showToast(R.string.error_password_required);
        } else if (InputValidator.isInvalidLength(passwordField.getText().toString())) {
            error = true;
            showToast(R.string.error_password_length);
        } else if (!InputValidator.isValidPassword(passwordField.getText().toString())) {
            error = true;
            showToast(R.string.error_password_contain_whitespace);
        }

        return error;
    }

    protected final void onRegisterSuccess(UserInfo userInfo) {
        Activity activity = getActivity();
        Intent intent = new Intent(activity, RegisterSuccessActivity.class);
        intent.putExtra("user_info", userInfo);
        activity.startActivity(intent);
        // Finishing is posted to the current thread's looper, so the start request is issued
        // before the activity is torn down.
        new Handler().post(new FinishActivityRunnable(this, activity));
    }

    @Override
    public boolean handleTouch(MotionEvent ev) {
        return false;
    }

    protected final SpannableString getAgreementText() {
        String agreement = getString(R.string.agreement);
        SpannableString spannableString = new SpannableString(agreement);

        URLSpan urlSpan = new URLSpan("guagua://com.eldanex.action_viewweb"
                + "/file:///android_asset/webhtml/cause.html") {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(getResources().getColor(R.color.blue));
                ds.setUnderlineText(false);
            }
        };
        // Only the text from index 9 to the end becomes the link, and updateDrawState draws it
        // blue with no underline. The fragment must be attached, since getResources is read at
        // draw time.
        spannableString.setSpan(urlSpan, 9, agreement.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    protected final void showToast(int resId) {
        ToastUtil.showToast(getActivity(), resId);
    }

    protected final void showToast(String text) {
        ToastUtil.showToast(getActivity(), text);
    }

}
