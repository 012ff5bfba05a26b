package com.eldanex.finance.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;

/**
 * The turning loading indicator shown over a page while it waits: whether touches outside it still
 * reach the page, whether the page behind is dimmed, and whether it sits in the middle.
 */
public class AnimLoadingDialog extends Dialog {

    public AnimLoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public AnimLoadingDialog setCanWatchOutsideTouch(boolean canWatchOutsideTouch) {
        Window window = getWindow();
        if (window != null && canWatchOutsideTouch) {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
        return this;
    }

    public AnimLoadingDialog setDimBehindEnabled(boolean dimBehindEnabled) {
        Window window = getWindow();
        if (window != null && !dimBehindEnabled) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        return this;
    }

    public AnimLoadingDialog setCentered(boolean centered) {
        Window window = getWindow();
        if (window != null && centered) {
            window.setGravity(Gravity.CENTER);
        }
        return this;
    }
}
