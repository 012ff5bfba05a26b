/*
 * Wraps the activity_reset_password layout, whose root is a LinearLayout, and keeps final
 * references to eight descendant views. These are three ClearEditText fields, an ImageView, a
 * TitleLayout from lib_widget and three TextViews. Both inflate overloads pass the inflated root
 * to bind, which resolves each ID in a fixed order before calling the private constructor. A
 * missing ID ends construction with a NullPointerException naming the resource, so a returned
 * binding has no null fields.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.ClearEditText;
import com.eldanex.lib_widget.TitleLayout;

public final class ActivityResetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText daetNewPassword;

  @NonNull
  public final ClearEditText daetPhoneNumber;

  @NonNull
  public final ClearEditText daetSignCode;

  @NonNull
  public final ImageView ivCanSee;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView tvGetCode;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvTime;

  private ActivityResetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText daetNewPassword, @NonNull ClearEditText daetPhoneNumber,
      @NonNull ClearEditText daetSignCode, @NonNull ImageView ivCanSee,
      @NonNull TitleLayout titleLayout, @NonNull TextView tvGetCode, @NonNull TextView tvReset,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.daetNewPassword = daetNewPassword;
    this.daetPhoneNumber = daetPhoneNumber;
    this.daetSignCode = daetSignCode;
    this.ivCanSee = ivCanSee;
    this.titleLayout = titleLayout;
    this.tvGetCode = tvGetCode;
    this.tvReset = tvReset;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent provide layout params while
    // returning the layout's own root. When attachToParent is true, parent must be non-null for
    // the addView call that follows.
    View root = inflater.inflate(R.layout.activity_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPasswordBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its resource name can be reported.
    int id;
    missingId: {
      // Lookups run in the order below. If the three ClearEditText views resolve but iv_can_see
      // does not, the break leaves id at R.id.iv_can_see, and the message reports it without
      // checking the four IDs after it.
      id = R.id.daet_new_password;
      ClearEditText daetNewPassword = rootView.findViewById(id);
      if (daetNewPassword == null) {
        break missingId;
      }

      id = R.id.daet_phone_number;
      ClearEditText daetPhoneNumber = rootView.findViewById(id);
      if (daetPhoneNumber == null) {
        break missingId;
      }

      id = R.id.daet_sign_code;
      ClearEditText daetSignCode = rootView.findViewById(id);
      if (daetSignCode == null) {
        break missingId;
      }

      id = R.id.iv_can_see;
      ImageView ivCanSee = rootView.findViewById(id);
      if (ivCanSee == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TitleLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = rootView.findViewById(id);
      if (tvGetCode == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = rootView.findViewById(id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast needs rootView to be a LinearLayout; a root of another type throws
      // ClassCastException once all eight lookups have succeeded.
      return new ActivityResetPasswordBinding((LinearLayout) rootView, daetNewPassword,
          daetPhoneNumber, daetSignCode, ivCanSee, titleLayout, tvGetCode, tvReset, tvTime);
    }
    // id still holds the ID of the lookup that broke out, so the resource name resolved here is
    // that of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
