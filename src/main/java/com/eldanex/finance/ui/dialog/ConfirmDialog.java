/*
 * Builds a single-button confirmation dialog whose title, content, button text and click listener
 * are fixed at construction and applied to the layout in onCreate. Empty values keep the layout's
 * own text, except that empty content hides its view. The confirm button only runs the given
 * listener, so closing the dialog is left to that listener.
 */
package com.eldanex.finance.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.eldanex.finance.R;

public class ConfirmDialog extends Dialog {
    private final String title;
    private final String confirmText;
    private final String content;
    private final View.OnClickListener confirmListener;
    public ConfirmDialog(Context context, String title, String content,
            View.OnClickListener confirmListener, String confirmText) {
        super(context, R.style.DialogWithShadow);
        this.title = title;
        this.content = content;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
    }
    /**
     * Neither the constructor nor onCreate calls this, so callers opt in: it stops outside touches
     * from closing the dialog and consumes the back key's release, which keeps the back key from
     * cancelling it.
     */
    public void setupBehavior(){
        setCanceledOnTouchOutside(false);
        setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_custom_dialog_layout);
        TextView titleTv = findViewById(R.id.dialog_title);
        TextView contentTv = findViewById(R.id.dialog_content);
        TextView confirmTv = findViewById(R.id.dialog_confirm);
        // Makes the content text scrollable when it is longer than the view allows.
        contentTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        if(!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        if(!TextUtils.isEmpty(content)) {
            contentTv.setText(content);
        } else {
            contentTv.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(confirmText)) {
            confirmTv.setText(confirmText);
        }
        if(confirmListener != null) {
            confirmTv.setOnClickListener(confirmListener);
        }
        Display d = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Integer division runs first, so a 1082-pixel display gives 1082/5 = 216, times 4 = 864
        // pixels, just under four fifths.
        p.width = d.getWidth()/5 * 4;
        getWindow().setAttributes(p);
    }
}
