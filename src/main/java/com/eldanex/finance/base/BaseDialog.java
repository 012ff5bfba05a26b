/*
 * Abstract Dialog base that gives subclasses a LayoutInflater taken from AppContext and calls
 * their onContentSet hook after every setContentView overload. Subclasses can find their views in
 * that hook, and can call setWindowLayout to size and place the window.
 */
package com.eldanex.finance.base;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.eldanex.lib_base.util.AppContext;

/**
 * desc   : ////todo 未设置默认style
 */
public abstract class BaseDialog extends Dialog {
    /**
     * Taken from AppContext rather than from the constructor's context; each constructor sets it
     * right after super, so it is ready before any subclass constructor body runs.
     */
    protected LayoutInflater inflater;

    public BaseDialog(@NonNull Context context) {
        super(context);
        initInflater();
    }

    private void initInflater() {
        inflater = AppContext.getLayoutInflater();
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initInflater();
    }

    protected BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initInflater();
    }


    /**
     * Width and height may be pixel sizes or LayoutParams constants; decor padding is cleared so
     * the size applies edge to edge. Any exception, such as no window, is printed and swallowed,
     * leaving the window as it was.
     */
    public void setWindowLayout(int width, int height, int gravity) {
        try {
            WindowManager.LayoutParams wlp = getWindow().getAttributes();
            wlp.width = width;
            wlp.height = height;
            wlp.gravity = gravity;
            // 去除Dialog内部的默认间距
            getWindow().getDecorView().setPadding(0, 0, 0, 0);
            getWindow().setAttributes(wlp);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs synchronously right after the content view is installed, by all three setContentView
     * overloads.
     */
    public abstract void onContentSet();

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        onContentSet();
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
        onContentSet();
    }

    @Override
    public void setContentView(@NonNull View view, @Nullable ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        onContentSet();
    }
}
