package com.velrodor.base.ui.popup;

import android.view.View;
import android.widget.PopupWindow;

/** Stand-in for the market SDK's popup window: a plain PopupWindow. */
public class UPPopupWindow extends PopupWindow {
    public UPPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }
}
