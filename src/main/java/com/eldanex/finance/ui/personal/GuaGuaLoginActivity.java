/*
 * Signs in with an account and password the user types, prefilled from the last saved login. A
 * click on login_btn runs validateInput and then doLogin, which shows a blocking dialog and passes
 * both strings to RegisterApi.login. Results arrive through LoginStateListener, which is
 * registered in onCreate and unregistered in onDestroy. saveAccount stores the returned user
 * together with the typed password and notifies the application.
 */
package com.eldanex.finance.ui.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.eldanex.finance.AppState;
import com.eldanex.finance.GuaGuaApplication;
import com.eldanex.finance.R;
import com.eldanex.finance.model.UserInfo;
import com.eldanex.finance.net.request.RegisterApi;
import com.eldanex.finance.util.LoginHelper;
import com.eldanex.modules.widget.AlertDialogBuilder;
import com.eldanex.modules.widget.GEditText;
import com.eldanex.modules.widget.MessageDialog;

public class GuaGuaLoginActivity extends PersonBaseActivity {
    GEditText accountInput;
    GEditText passwordInput;
    Button loginButton;

    MessageDialog loadingDialog2;
    /**
     * Reset to false on each accepted login click, before the request is sent.
     */
    boolean loginRequested = false;

    private LoginStateListener loginListener;
    RegisterApi loginPresenter;

    final void doLogin() {
        loadingDialog2 = new AlertDialogBuilder(this).setMessage(getStringRes(R.string.common_loading_msg))
                .setNegativeButton(getResources().getString(R.string.cancel_btn_text), new CancelLoginListener(this)).show();
        loadingDialog2.setCancelable(false);
        // Account and password are sent exactly as typed, without trimming, so spaces count as
        // part of them.
        loginPresenter.login(accountInput.getText().toString(), passwordInput.getText().toString());
    }

    final boolean validateInput() {
        // TextUtils.isEmpty treats null and zero length as empty, so whitespace-only input passes;
        // the account is checked first, and only its toast shows when both are empty.
        if (TextUtils.isEmpty(accountInput.getText())) {
            showToast(R.string.account_empty);
            return false;
        }
        if (TextUtils.isEmpty(passwordInput.getText())) {
            showToast(R.string.password_empty);
            return false;
        }
        return true;
    }

    /**
     * A null user is ignored, and any exception from storing or notifying is caught, so the screen
     * keeps running.
     */
    final void saveAccount(UserInfo userInfo) {
        if (userInfo != null) {
            try {
                // The password is taken from the input field rather than the response, so the
                // saved login can prefill this screen next time.
                userInfo.password = passwordInput.getText().toString();
                LoginHelper.setLogin(userInfo);
                ((GuaGuaApplication) getApplicationContext()).onLoginChanged();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                if (validateInput()) {
                    loginRequested = false;
                    doLogin();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle(R.string.account_login);
        loginButton = (Button) findViewById(R.id.login_btn);
        loginButton.setEnabled(false);
        accountInput = (GEditText) findViewById(R.id.login_account);
        passwordInput = (GEditText) findViewById(R.id.login_password);

        UserInfo lastAccount = LoginHelper.getSavedUser();
        if (lastAccount != null) {
            accountInput.setText(lastAccount.account);
            passwordInput.setText(lastAccount.password);
            // Puts the cursor after the prefilled account text.
            accountInput.setSelection(lastAccount.account.length());
        } else {
            loginButton.setEnabled(false);
        }

        accountInput.addTextChangedListener(new LoginTextWatcher(this));
        passwordInput.addTextChangedListener(new LoginTextWatcher(this));

        // Editor actions from the keyboard on the password field are routed to
        // LoginEditorActionListener.
        passwordInput.setOnEditorActionListener(new LoginEditorActionListener(this));
        loginListener = new LoginStateListener(this);
        registerListener(loginListener);
        loginPresenter = new RegisterApi(toString());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Flags shared app state for a refresh each time this screen is destroyed, whether or not
        // a login succeeded.
        AppState.needRefresh = true;
        unregisterListener(loginListener);
    }
}
