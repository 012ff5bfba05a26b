/*
 * Provides a progress dialog whose layout is inflated in onCreate with the application's layout
 * inflater. showMessage then makes the progress bar and message text visible and sets the text.
 */
package com.eldanex.finance.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.eldanex.finance.R;
import com.eldanex.finance.databinding.LoadingDialogBinding;
import com.eldanex.lib_base.util.AppContext;

public class LoadingDialog extends Dialog {

    /**
     * Both views stay null until onCreate runs on the first show, so showMessage called earlier
     * has no effect.
     */
    private ProgressBar progressBar;
    private TextView messageText;

    public LoadingDialog(Context context) {
        this(context, R.style.DialogLoading);
    }

    /**
     * Uses the same DialogLoading style as the single-argument constructor.
     */
    public LoadingDialog(Context context, boolean cancelable) {
        this(context, R.style.DialogLoading);
    }


    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * The only constructor that does not apply DialogLoading; it uses the framework's default
     * theme together with the given cancel settings.
     */
    public LoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void showMessage(String msg) {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        if (messageText != null) {
            messageText.setVisibility(View.VISIBLE);
            messageText.setText(msg);
        }

    }

    @Override
    public void cancel() {

        super.cancel();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoadingDialogBinding binding = LoadingDialogBinding.inflate(AppContext.getLayoutInflater());
        messageText = binding.loadingText;
        progressBar = binding.loadingLayout.getRoot();
        setContentView(binding.getRoot());
    }

    @Override
    public void show() {
        super.show();
    }
}
