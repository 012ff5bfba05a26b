/*
 * Binds the password-reset form's three input fields, a countdown text, and three clickable views
 * into the activity, with all clicks going to one onClick(View). The clickable views are also held
 * in this class, so unbind can remove their listeners once the activity's fields are nulled. The
 * layout must already be inflated and contain every id with the declared type, or construction
 * throws.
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

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  /**
   * Private references to the three clickable views, used only by unbind to detach their
   * listeners.
   */
  private View viewGetCode;

  private View viewCanSee;

  private View viewReset;

  @UiThread
  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The three inputs are ClearEditText widgets and are only looked up, with no listeners
    // attached here.
    target.daet_phone_number = Utils.findRequiredViewAsType(source, R.id.daet_phone_number, "field 'daet_phone_number'", ClearEditText.class);
    target.daet_sign_code = Utils.findRequiredViewAsType(source, R.id.daet_sign_code, "field 'daet_sign_code'", ClearEditText.class);
    target.daet_new_password = Utils.findRequiredViewAsType(source, R.id.daet_new_password, "field 'daet_new_password'", ClearEditText.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // The get-code view is both stored in the activity and given a listener, so it is fetched
    // untyped once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onClick'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_can_see, "field 'iv_can_see' and method 'onClick'");
    target.iv_can_see = Utils.castView(view, R.id.iv_can_see, "field 'iv_can_see'", ImageView.class);
    viewCanSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tv_reset' and method 'onClick'");
    target.tv_reset = Utils.castView(view, R.id.tv_reset, "field 'tv_reset'", TextView.class);
    viewReset = view;
    // All three listeners forward to target.onClick, so the activity has to tell get-code,
    // visibility toggle and reset apart by view id.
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
    ResetPasswordActivity target = this.target;
    // The binding is single-use: after the first unbind this throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.daet_phone_number = null;
    target.daet_sign_code = null;
    target.daet_new_password = null;
    target.tv_time = null;
    target.tv_get_code = null;
    target.iv_can_see = null;
    target.tv_reset = null;

    // Listeners are removed after the fields are nulled; these private references are what still
    // reach the views at this point.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewCanSee.setOnClickListener(null);
    viewCanSee = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
  }
}
