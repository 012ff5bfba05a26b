/*
 * Holds typed references to the views of the change-bind layout: a confirm button, two
 * ClearEditText fields, a title bar and two text views under a LinearLayout root. inflate builds
 * the layout and hands it to bind. bind finds each required child by id, in the order the fields
 * are declared, and fails on the first one it cannot find.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.ClearEditText;
import com.eldanex.module_common.widget.TitleLayout;

public final class ActivityChangeBindBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatButton btRegisterConfirm;

  @NonNull
  public final ClearEditText etRegisterAccount;

  @NonNull
  public final ClearEditText etRegisterVerifyCode;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final AppCompatTextView tvGetCode;

  @NonNull
  public final AppCompatTextView tvReminderDescription;

  private ActivityChangeBindBinding(@NonNull LinearLayout root,
      @NonNull AppCompatButton btRegisterConfirm, @NonNull ClearEditText etRegisterAccount,
      @NonNull ClearEditText etRegisterVerifyCode, @NonNull TitleLayout titleLayout,
      @NonNull AppCompatTextView tvGetCode, @NonNull AppCompatTextView tvReminderDescription) {
    this.root = root;
    this.btRegisterConfirm = btRegisterConfirm;
    this.etRegisterAccount = etRegisterAccount;
    this.etRegisterVerifyCode = etRegisterVerifyCode;
    this.titleLayout = titleLayout;
    this.tvGetCode = tvGetCode;
    this.tvReminderDescription = tvReminderDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityChangeBindBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeBindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and added afterwards only when asked, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_change_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeBindBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so the break leaves it holding the view that was not
    // found. If the first four views are present but tv_get_code is absent, id equals
    // R.id.tv_get_code at the break, and tv_reminder_description is never looked up.
    missingId: {
      id = R.id.bt_register_confirm;
      AppCompatButton btRegisterConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btRegisterConfirm == null) {
        break missingId;
      }

      id = R.id.et_register_account;
      ClearEditText etRegisterAccount = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterAccount == null) {
        break missingId;
      }

      id = R.id.et_register_verify_code;
      ClearEditText etRegisterVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterVerifyCode == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TitleLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      AppCompatTextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_reminder_description;
      AppCompatTextView tvReminderDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvReminderDescription == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityChangeBindBinding((LinearLayout) rootView, btRegisterConfirm,
          etRegisterAccount, etRegisterVerifyCode, titleLayout, tvGetCode, tvReminderDescription);
    }
    // getResourceName gives the id's full "package:type/name" form, which names the missing child
    // in the error.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a returned binding never has a null view field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
