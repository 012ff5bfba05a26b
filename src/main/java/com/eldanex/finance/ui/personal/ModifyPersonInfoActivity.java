/*
 * Edits the user's nickname. The current value arrives in the nickname extra, and the right
 * toolbar button sends it through AccountRequest.updateNickname once its length is accepted.
 * NicknameTextWatcher follows edits to the field, and NicknameListener is registered in onCreate
 * and unregistered in onDestroy.
 */
package com.eldanex.finance.ui.personal;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import com.eldanex.finance.R;
import com.eldanex.finance.net.request.AccountRequest;
import com.eldanex.finance.util.MaxLengthInputFilter;
import com.eldanex.modules.util.DeviceInfoUtils;
import com.eldanex.modules.widget.AlertDialogBuilder;
import com.eldanex.modules.widget.GEditText;
import com.eldanex.modules.widget.MessageDialog;

public class ModifyPersonInfoActivity extends PersonBaseActivity {

    GEditText nicknameInput;
    TextView nicknameCounter;
    NicknameListener nicknameListener;
    AccountRequest personPresenter;
    MessageDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_modify);
        setTitle(R.string.person_modify_nickname);
        setNavIcon(R.drawable.topic_back_btn);
        nicknameCounter = (TextView) findViewById(R.id.modify_nickname_count);
        nicknameInput = (GEditText) findViewById(R.id.modify_nickname);
        // MaxLengthInputFilter(20) limits typing; on submit the trimmed value is checked again
        // with DeviceInfoUtils.getCharLength.
        nicknameInput.setFilters(new InputFilter[] {new MaxLengthInputFilter(20)});
        nicknameInput.addTextChangedListener(new NicknameTextWatcher(this));
        nicknameInput.setText(getIntent().getStringExtra("nickname"));
        // Moves the cursor to the end of the prefilled nickname, or to 0 when there is no text.
        nicknameInput.setSelection(nicknameInput.getText() == null ? 0 : nicknameInput.getText().length());
        nicknameListener = new NicknameListener(this);
        registerListener(nicknameListener);
        personPresenter = new AccountRequest(this.getClass().getSimpleName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterListener(nicknameListener);
    }

    @Override
    public void onRightBtnClick(View v) {
        // Accepted lengths run from 4 to 20 inclusive, as measured by getCharLength on the trimmed
        // text; e.g. a value measuring 3 or 21 shows the invalid toast and sends nothing.
        if (DeviceInfoUtils.getCharLength(nicknameInput.getText().toString().trim()) < 4 || DeviceInfoUtils.getCharLength(nicknameInput.getText().toString().trim()) > 20) {
            showToast(R.string.person_toast_nickname_invalid);
        } else {
            progressDialog = new AlertDialogBuilder(this).setMessage(getStringRes(R.string.submit_loading)).setNegativeButton(getStringRes(R.string.cancel_submit), new NicknameCancelListener(this)).show();
            // Back and outside taps cannot dismiss the dialog; its cancel_submit button, handled
            // by NicknameCancelListener, is the way out.
            progressDialog.setCancelable(false);
            String nickname = nicknameInput.getText().toString().trim();
            personPresenter.updateNickname(nickname);
        }
    }

}
