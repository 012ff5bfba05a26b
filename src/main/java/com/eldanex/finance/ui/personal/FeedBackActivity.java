/*
 * Collects a feedback text and a contact entry and submits both through FeedbackPresenter.
 * onCreate caps each field's length, attaches counting watchers and registers FeedbackDataListener
 * with the shared EventManager dispatcher. click checks the trimmed fields, shows a blocking
 * progress dialog and then fires the submit. onDestroy unregisters the same listener object, so
 * eventListener must remain the instance that was registered.
 */
package com.eldanex.finance.ui.personal;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.eldanex.finance.R;
import com.eldanex.finance.net.callback.DataListener;
import com.eldanex.finance.net.request.FeedbackPresenter;
import com.eldanex.modules.event.core.EventManager;
import com.eldanex.modules.widget.AlertDialogBuilder;
import com.eldanex.modules.widget.GEditText;
import com.eldanex.modules.widget.MessageDialog;

public class FeedBackActivity extends PersonBaseActivity {
    DataListener eventListener;
    Button submitButton;
    GEditText contentInput;
    TextView contentCounter;
    EditText contactInput;
    TextView contactCounter;
    /**
     * Holds the dialog from the most recent submit; each valid click replaces it with a new one.
     */
    MessageDialog progressDialog;
    FeedbackPresenter feedbackPresenter;

    final int maxContentLength = 50;
    final int maxContactLength = 500;
    /**
     * Suffix text for the counters, e.g. "/50" for content when maxContentLength is 50.
     */
    final String contentHint = "/" + maxContentLength;
    final String contactHint = "/" + maxContactLength;

    @Override
    public void click(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // validate input
                boolean context = true;
                if (TextUtils.isEmpty(contentInput.getText().toString().trim())) {
                    showToast(R.string.feedback_content_blank);
                    context = false;
                } else if (TextUtils.isEmpty(contactInput.getText().toString().trim())) {
                    showToast(R.string.feedback_contact_blank);
                    context = false;
                }
                if (context) {
                    // The dialog is made non-cancelable below, so back and outside taps cannot
                    // dismiss it; its own cancel button, handled by DialogCancelListener, is the
                    // way out.
                    progressDialog = new AlertDialogBuilder(this).setMessage(getStringRes(R.string.alert_default_message))
                            .setNegativeButton(getResources().getString(R.string.cancel_btn_text), new DialogCancelListener(this)).show();
                    progressDialog.setCancelable(false);
                    // Both values are trimmed again here, so the text sent is the same trimmed
                    // text that passed the checks above.
                    feedbackPresenter.submit(contentInput.getText().toString().trim(), contactInput.getText().toString().trim());
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedbacl);
        setTitle(R.string.feedback_title);
        submitButton = (Button) findViewById(R.id.submit);
        submitButton.setEnabled(false);
        contentInput = (GEditText) findViewById(R.id.feedback_content);
        contactInput = (EditText) findViewById(R.id.feedback_contact);
        contentCounter = (TextView) findViewById(R.id.feedback_content_count);
        contactCounter = (TextView) findViewById(R.id.feedback_phone_count);
        // LengthFilter rejects input past the limit, so each field's length never exceeds its max
        // constant.
        contentInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxContentLength)});
        contactInput.setFilters(new InputFilter[] {new InputFilter.LengthFilter(maxContactLength)});
        // Each watcher gets this activity, an index (0 for content, 1 for contact) and the counter
        // view it updates.
        contentInput.addTextChangedListener(new LengthCounterWatcher(this, 0, contentCounter));
        contactInput.addTextChangedListener(new LengthCounterWatcher(this, 1, contactCounter));
        eventListener = new FeedbackDataListener(this);
        EventManager.getInstance().getDispatcher().register(eventListener);
        feedbackPresenter = new FeedbackPresenter(this.toString());
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate and runs before super.onDestroy, so the
        // dispatcher stops delivering events to this activity once it is gone.
        EventManager.getInstance().getDispatcher().unregister(eventListener);
        super.onDestroy();
    }

}
