/*
 * Connects BindPhoneNumberActivity's view fields to the views in its layout and sends clicks to
 * its onClick. The constructor finds each view by id, checks and casts its type, and stores it in
 * the activity. For each of the six clickable views it also keeps a reference and attaches a
 * debouncing listener that forwards the click to onClick. unbind reverses this: it nulls every
 * activity field, detaches and releases the six listeners, and throws if called a second time.
 */
package com.eldanex.finance.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.ClearEditText;

/**
 * 绑定手机号界面
 */

public class BindPhoneNumberActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, which marks the bindings as cleared.
     */
    private BindPhoneNumberActivity activity;
    /**
     * The clickable views are kept here only so unbind can remove their listeners later.
     */
    private View sendCodeView;

    private View picCodeView;

    private View refreshCodeView;

    private View cancelView;

    private View okView;

    private View giftView;

    @UiThread
    public BindPhoneNumberActivity_ViewBinding(BindPhoneNumberActivity activity, View source) {
        this.activity = activity;
        activity.tv_reminder_description = Utils.findRequiredViewAsType(source, R.id.tv_reminder_description, "field 'tv_reminder_description'", TextView.class);
        activity.et_phoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phoneNumber, "field 'et_phoneNumber'", ClearEditText.class);
        activity.et_pic_code = Utils.findRequiredViewAsType(source, R.id.et_pic_code, "field 'et_pic_code'", ClearEditText.class);
        // Each clickable view follows the same steps: find it, cast it into the activity field,
        // keep it for unbind, then attach its listener.
        View sendView = Utils.findRequiredView(source, R.id.iv_pic_code, "field 'iv_pic_code' and method 'onClick'");
        activity.iv_pic_code = Utils.castView(sendView, R.id.iv_pic_code, "field 'iv_pic_code'", ImageView.class);
        this.picCodeView = sendView;
        // The ButterKnife debouncing listener ignores rapid repeat clicks before it forwards to
        // the activity's onClick.
        sendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        View refreshView = Utils.findRequiredView(source, R.id.iv_refresh_code, "field 'iv_refresh_code' and method 'onClick'");
        activity.iv_refresh_code = Utils.castView(refreshView, R.id.iv_refresh_code, "field 'iv_refresh_code'", ImageView.class);
        this.refreshCodeView = refreshView;
        refreshView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        // The SMS-code field gets no listener; its changes are handled by a text watcher in the
        // activity.
        activity.et_verify_code = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'et_verify_code'", ClearEditText.class);
        View tv_send_code = Utils.findRequiredView(source, R.id.tv_send_code, "field 'tv_send_code' and method 'onClick'");
        activity.tv_send_code = Utils.castView(tv_send_code, R.id.tv_send_code, "field 'tv_send_code'", TextView.class);
        this.sendCodeView = tv_send_code;
        tv_send_code.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        View iv_bind_cancel = Utils.findRequiredView(source, R.id.iv_bind_cancel, "field 'iv_bind_cancel' and method 'onClick'");
        activity.iv_bind_cancel = Utils.castView(iv_bind_cancel, R.id.iv_bind_cancel, "field 'iv_bind_cancel'", ImageView.class);
        this.cancelView = iv_bind_cancel;
        iv_bind_cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        View iv_bind_ok = Utils.findRequiredView(source, R.id.iv_bind_ok, "field 'iv_bind_ok' and method 'onClick'");
        activity.iv_bind_ok = Utils.castView(iv_bind_ok, R.id.iv_bind_ok, "field 'iv_bind_ok'", ImageView.class);
        this.okView = iv_bind_ok;
        iv_bind_ok.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
        View tv_gift = Utils.findRequiredView(source, R.id.tv_gift, "field 'tv_gift' and method 'onClick'");
        activity.tv_gift = Utils.castView(tv_gift, R.id.tv_gift, "field 'tv_gift'", TextView.class);
        this.giftView = tv_gift;
        tv_gift.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds the target already null and throws instead of clearing again.
        BindPhoneNumberActivity target = this.activity;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clears the target first, so any later call is rejected.
        this.activity = null;
        target.tv_reminder_description = null;
        target.et_phoneNumber = null;
        target.et_pic_code = null;
        target.iv_pic_code = null;
        target.iv_refresh_code = null;
        target.et_verify_code = null;
        target.tv_send_code = null;
        target.iv_bind_cancel = null;
        target.iv_bind_ok = null;
        target.tv_gift = null;
        // Removing each listener drops its reference to the activity, so the views no longer keep
        // the activity alive.
        picCodeView.setOnClickListener(null);
        this.picCodeView = null;
        refreshCodeView.setOnClickListener(null);
        this.refreshCodeView = null;
        sendCodeView.setOnClickListener(null);
        this.sendCodeView = null;
        cancelView.setOnClickListener(null);
        this.cancelView = null;
        okView.setOnClickListener(null);
        this.okView = null;
        giftView.setOnClickListener(null);
        this.giftView = null;
    }
}
