/*
 * Binds a LoginActivity's login and register views with ButterKnife. The constructor assigns
 * twenty-two views to the activity's fields and gives nine views debounced listeners that all call
 * the activity's onClick. Eight of the clickable views are also stored as fields; ib_wxlogin is
 * bound only for its click. unbind nulls all twenty-two fields, then detaches the nine listeners
 * through the view references kept here. Construct on the UI thread and unbind once.
 */
package com.eldanex.finance.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanex.finance.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also marks the bindings as cleared.
   */
  private LoginActivity target;

  /**
   * These nine references let unbind reach the clickable views after the activity's own fields
   * have been nulled.
   */
  private View viewLogin;

  private View viewRegister;

  private View viewSignIn;

  private View viewRegisterConfirm;

  /**
   * ib_wxlogin has no activity field, so this is its only reference.
   */
  private View viewWxLogin;

  private View viewRegisterCanSee;

  private View viewForgotPassword;

  private View viewGetCode;

  private View viewLoginCanSee;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.tv_text_login = Utils.findRequiredViewAsType(source, R.id.tv_text_login, "field 'tv_text_login'", TextView.class);
    // tv_line_login and tv_line_register use plain findRequiredView, so they are stored as View
    // with no type check.
    target.tv_line_login = Utils.findRequiredView(source, R.id.tv_line_login, "field 'tv_line_login'");
    target.tv_text_register = Utils.findRequiredViewAsType(source, R.id.tv_text_register, "field 'tv_text_register'", TextView.class);
    target.tv_line_register = Utils.findRequiredView(source, R.id.tv_line_register, "field 'tv_line_register'");
    // The view is fetched untyped first so the listener can be set on it. castView throws
    // IllegalStateException if ll_login is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_login, "field 'll_login' and method 'onClick'");
    target.ll_login = Utils.castView(view, R.id.ll_login, "field 'll_login'", LinearLayout.class);
    viewLogin = view;
    // The debouncing listener blocks further debounced clicks until the main thread runs a posted
    // re-enable, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener here calls the same onClick, so the activity must branch on the View it
        // receives to tell ll_login from the other eight views.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_register, "field 'll_register' and method 'onClick'");
    target.ll_register = Utils.castView(view, R.id.ll_register, "field 'll_register'", LinearLayout.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_register_container = Utils.findRequiredViewAsType(source, R.id.ll_register_container, "field 'll_register_container'", LinearLayout.class);
    target.ll_login_container = Utils.findRequiredViewAsType(source, R.id.ll_login_container, "field 'll_login_container'", LinearLayout.class);
    // Each typed lookup throws IllegalStateException naming the field if the id is missing or the
    // view is not an EditText.
    target.et_login_user_count = Utils.findRequiredViewAsType(source, R.id.et_login_user_count, "field 'et_login_user_count'", EditText.class);
    target.et_login_password = Utils.findRequiredViewAsType(source, R.id.et_login_password, "field 'et_login_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_login_can_see, "field 'iv_login_can_see' and method 'onClick'");
    target.iv_login_can_see = Utils.castView(view, R.id.iv_login_can_see, "field 'iv_login_can_see'", ImageView.class);
    viewLoginCanSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // bt_sign_in must be a Button; a TextView with this id would fail the cast.
    view = Utils.findRequiredView(source, R.id.bt_sign_in, "field 'bt_sign_in' and method 'onClick'");
    target.bt_sign_in = Utils.castView(view, R.id.bt_sign_in, "field 'bt_sign_in'", Button.class);
    viewSignIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_password, "field 'tv_forgot_password' and method 'onClick'");
    target.tv_forgot_password = Utils.castView(view, R.id.tv_forgot_password, "field 'tv_forgot_password'", TextView.class);
    viewForgotPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three register inputs get no listeners here and are only stored for the activity to
    // read.
    target.et_register_account = Utils.findRequiredViewAsType(source, R.id.et_register_account, "field 'et_register_account'", EditText.class);
    target.et_register_verify_code = Utils.findRequiredViewAsType(source, R.id.et_register_verify_code, "field 'et_register_verify_code'", EditText.class);
    target.et_register_password = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'et_register_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onClick'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_register_can_see, "field 'iv_register_can_see' and method 'onClick'");
    target.iv_register_can_see = Utils.castView(view, R.id.iv_register_can_see, "field 'iv_register_can_see'", ImageView.class);
    viewRegisterCanSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register_confirm, "field 'bt_register_confirm' and method 'onClick'");
    target.bt_register_confirm = Utils.castView(view, R.id.bt_register_confirm, "field 'bt_register_confirm'", Button.class);
    viewRegisterConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // cb_register_agreement is bound as a CheckBox with no listener from this binding, so it is
    // only stored on the activity.
    target.cb_register_agreement = Utils.findRequiredViewAsType(source, R.id.cb_register_agreement, "field 'cb_register_agreement'", CheckBox.class);
    target.tv_protocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
    target.tv_reward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tv_reward'", TextView.class);
    // Bound only for its click, so the description names just method 'onClick'. A missing
    // ib_wxlogin still throws.
    view = Utils.findRequiredView(source, R.id.ib_wxlogin, "method 'onClick'");
    viewWxLogin = view;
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
    // Copied to a local first, so the field assignments below still reach the activity after
    // target is cleared.
    LoginActivity target = this.target;
    // The first unbind nulls target just below, so a second call fails here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_text_login = null;
    target.tv_line_login = null;
    target.tv_text_register = null;
    target.tv_line_register = null;
    target.ll_login = null;
    target.ll_register = null;
    target.ll_register_container = null;
    target.ll_login_container = null;
    target.et_login_user_count = null;
    target.et_login_password = null;
    target.iv_login_can_see = null;
    target.bt_sign_in = null;
    target.tv_forgot_password = null;
    target.et_register_account = null;
    target.et_register_verify_code = null;
    target.et_register_password = null;
    target.tv_get_code = null;
    target.iv_register_can_see = null;
    target.bt_register_confirm = null;
    target.cb_register_agreement = null;
    target.tv_protocol = null;
    target.tv_reward = null;

    // Each listener holds the activity, so it is removed before the reference is nulled. The order
    // differs from bind order, but each pair is independent of the others.
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewLoginCanSee.setOnClickListener(null);
    viewLoginCanSee = null;
    viewSignIn.setOnClickListener(null);
    viewSignIn = null;
    viewForgotPassword.setOnClickListener(null);
    viewForgotPassword = null;
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewRegisterCanSee.setOnClickListener(null);
    viewRegisterCanSee = null;
    viewRegisterConfirm.setOnClickListener(null);
    viewRegisterConfirm = null;
    // ib_wxlogin's listener can only be removed through this reference, since the activity never
    // stored that view.
    viewWxLogin.setOnClickListener(null);
    viewWxLogin = null;
  }
}
