/*
 * Binds the payment-result screen's text views and two buttons into the activity and routes clicks
 * on both buttons to the activity's single onClick(View). Each clickable view is stored in a
 * private field as well, so unbind can detach its listener after the activity's fields are nulled.
 * The constructor needs an already inflated layout, and unbind may run only once.
 */
package com.eldanex.finance.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanex.finance.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  /**
   * Kept separately from target.look_btn so that unbind can still reach the view to remove its
   * listener.
   */
  private View viewLookBtn;

  private View viewButtonOk;

  @UiThread
  public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
    this.target = target;

    View view;
    target.prompt_pay_finsh = Utils.findRequiredViewAsType(source, R.id.prompt_pay_finsh, "field 'prompt_pay_finsh'", TextView.class);
    // The view is fetched untyped first because it serves two purposes: it is cast into the field
    // and it also receives the click listener.
    view = Utils.findRequiredView(source, R.id.look_btn, "field 'look_btn' and method 'onClick'");
    target.look_btn = Utils.castView(view, R.id.look_btn, "field 'look_btn'", TextView.class);
    viewLookBtn = view;
    // The debouncing listener drops rapid repeated clicks before forwarding them; onClick receives
    // the clicked view, so it has to tell look_btn and button_ok apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.prompt_pay_finsh2 = Utils.findRequiredViewAsType(source, R.id.prompt_pay_finsh2, "field 'prompt_pay_finsh2'", TextView.class);
    target.tv_tro = Utils.findRequiredViewAsType(source, R.id.tv_tro, "field 'tv_tro'", TextView.class);
    view = Utils.findRequiredView(source, R.id.button_ok, "field 'button_ok' and method 'onClick'");
    target.button_ok = Utils.castView(view, R.id.button_ok, "field 'button_ok'", Button.class);
    viewButtonOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last lookup; any missing id above aborts the constructor with an exception, leaving the
    // earlier fields already assigned.
    target.tv_from_point = Utils.findRequiredViewAsType(source, R.id.tv_from_point, "field 'tv_from_point'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.prompt_pay_finsh = null;
    target.look_btn = null;
    target.prompt_pay_finsh2 = null;
    target.tv_tro = null;
    target.button_ok = null;
    target.tv_from_point = null;

    // Removing the listeners drops the anonymous listener objects, which hold the activity through
    // the captured final target.
    viewLookBtn.setOnClickListener(null);
    viewLookBtn = null;
    viewButtonOk.setOnClickListener(null);
    viewButtonOk = null;
  }
}
