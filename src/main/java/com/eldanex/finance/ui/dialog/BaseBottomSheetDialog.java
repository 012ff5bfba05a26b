/*
 * A BottomSheetDialog base that can set a fixed window height and a peek height. Heights set
 * before onCreate are only stored; onCreate and any later setter apply them to the window and to
 * the sheet's behavior. The behavior is looked up from the design_bottom_sheet view and cached. A
 * shared callback dismisses the dialog when the sheet is swiped hidden.
 */
package com.eldanex.finance.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.eldanex.finance.R;

public class BaseBottomSheetDialog extends BottomSheetDialog {
    /**
     * Captured in each constructor. The height and behavior lookups all go through it.
     */
    private Window window;
    private BottomSheetBehavior<View> bottomSheetBehavior;
    /**
     * Becomes true in onCreate. Before then the setters only store values, because the sheet view
     * and window layout are not ready yet.
     */
    private boolean created;
    /**
     * Pixel values. Zero or negative means "leave the default", and that is the case when the
     * one-argument constructor is used.
     */
    private int peekHeight;
    private int dialogHeight;


    private final BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        // On STATE_HIDDEN the dialog is dismissed and the sheet is reset to collapsed. Without the
        // reset, a reshow could start from the hidden state and show nothing.
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss();
                BottomSheetBehavior bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

        }
    };


    public BaseBottomSheetDialog(@NonNull Context context) {
        super(context);
        window = getWindow();
    }

    public BaseBottomSheetDialog(@NonNull Context context, int peekHeight, int dialogHeight) {
        this(context);
        this.peekHeight = peekHeight;
        this.dialogHeight = dialogHeight;
    }

    public BaseBottomSheetDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        window = getWindow();
    }

    public BaseBottomSheetDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        window = getWindow();
    }

    public void setCancelableFlag(boolean cancel) {
    }

    /**
     * Returns the cached behavior, or looks up the sheet view. If the view does not exist yet it
     * returns null and caches nothing, so a later call can try again.
     */
    private BottomSheetBehavior<View> getBottomSheetBehavior() {
        if (bottomSheetBehavior != null) {
            return bottomSheetBehavior;
        }
        View bottomSheetView = window.findViewById(R.id.design_bottom_sheet);
        if (bottomSheetView == null) {
            return null;
        }
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetView);
        return bottomSheetBehavior;
    }

    private void addSheetCallback() {
        if (getBottomSheetBehavior() != null) {
            bottomSheetBehavior.addBottomSheetCallback(sheetCallback);
        }
    }

    /**
     * Stretches the window to full width at the given height and pins it to the bottom.
     */
    private void applyDialogHeight() {
        if (dialogHeight <= 0)
            return;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dialogHeight);
        window.setGravity(Gravity.BOTTOM);

    }

    private void applyPeekHeight() {
        if (peekHeight <= 0) {
            return;
        }
        if (getBottomSheetBehavior() != null) {
            bottomSheetBehavior.setPeekHeight(peekHeight);
        }
    }

    /**
     * 设置对话框高度
     */
    public void setDialogHeight(int dialogHeight) {
        this.dialogHeight = dialogHeight;
        if (created) {
            applyDialogHeight();
        }
    }

    /**
     * 设置上滑距离
     */
    public void setPeekHeight(int peekHeight) {
        this.peekHeight = peekHeight;
        if (created) {
            applyPeekHeight();
        }
    }

    /**
     * The base onCreate builds the sheet view. The flag and the apply steps come after it so the
     * lookups can find that view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;
        applyPeekHeight();
        applyDialogHeight();
        addSheetCallback();
    }

}
