/*
 * Binds the BindPhoneActivity layout's phone, picture-code and verification-code inputs and its
 * buttons into the activity's fields, and sends clicks on five views to the activity's onClick.
 * The constructor finds and casts each view by id under source, keeping each clickable view in a
 * private field with a debouncing listener attached. unbind nulls the fields, removes the
 * listeners and can succeed only once.
 */
package com.eldanex.finance.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.ClearEditText;

public class BindPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind call is detected.
     */
    private BindPhoneActivity target;

    /**
     * Kept only so unbind can detach the listeners, each of which captures target.
     */
    private View picCodeView;
    private View refreshCodeView;
    private View sendCodeView;
    private View okView;
    private View backView;

    @UiThread
    public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
        this.target = target;

        View view;
        // All three inputs must be ClearEditText instances in the layout, or the cast step throws
        // IllegalStateException.
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'etPhoneNumber'", ClearEditText.class);
        target.et_pic_code = Utils.findRequiredViewAsType(source, R.id.et_pic_code, "field 'et_pic_code'", ClearEditText.class);
        // iv_pic_code and iv_refresh_code both call the same onClick, so the activity tells them
        // apart by the view passed in.
        view = Utils.findRequiredView(source, R.id.iv_pic_code, "field 'iv_pic_code' and method 'onClick'");
        target.iv_pic_code = Utils.castView(view, R.id.iv_pic_code, "field 'iv_pic_code'", ImageView.class);
        picCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_refresh_code, "field 'iv_refresh_code' and method 'onClick'");
        target.iv_refresh_code = Utils.castView(view, R.id.iv_refresh_code, "field 'iv_refresh_code'", ImageView.class);
        refreshCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'onClick'");
        target.tv_send_code = Utils.castView(view, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
        sendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
        target.btn_ok = Utils.castView(view, R.id.btn_ok, "field 'btn_ok'", Button.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // back_btn has a handler but no activity field, so the view is held only in backView.
        view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
      }

    @Override
    @CallSuper
    public void unbind() {
        BindPhoneActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so any later unbind call fails on the check above.
        this.target = null;

        target.etPhoneNumber = null;
        target.et_pic_code = null;
        target.iv_pic_code = null;
        target.iv_refresh_code = null;
        target.etVerifyCode = null;
        target.tv_send_code = null;
        target.btn_ok = null;


        // Detaching each listener drops the view's reference to the activity before the kept view
        // itself is released.
        picCodeView.setOnClickListener(null);
        picCodeView = null;
        refreshCodeView.setOnClickListener(null);
        refreshCodeView = null;
        sendCodeView.setOnClickListener(null);
        sendCodeView = null;
        okView.setOnClickListener(null);
        okView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
