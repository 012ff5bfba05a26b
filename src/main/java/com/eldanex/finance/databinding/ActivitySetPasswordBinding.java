/*
 * Holds the password-setting screen's root LinearLayout and the four child views found inside it
 * by id. inflate builds the layout and calls bind. bind looks each view up in order, throws a
 * NullPointerException naming the first missing id, and otherwise passes all of them to the
 * private constructor.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.ClearEditText;
import com.eldanex.lib_widget.TitleLayout;

public final class ActivitySetPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText etConfirmPassword;

  @NonNull
  public final ClearEditText etPassword;

  @NonNull
  public final TitleLayout titleBar;

  @NonNull
  public final TextView tvPhoneNumber;

  /**
   * etConfirmPassword and etPassword share the type ClearEditText and are matched only by
   * position. Swapping them here or in bind still compiles but crosses the two fields.
   */
  private ActivitySetPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText etConfirmPassword, @NonNull ClearEditText etPassword,
      @NonNull TitleLayout titleBar, @NonNull TextView tvPhoneNumber) {
    this.rootView = rootView;
    this.etConfirmPassword = etConfirmPassword;
    this.etPassword = etPassword;
    this.titleBar = titleBar;
    this.tvPhoneNumber = tvPhoneNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; attaching happens through addView, which throws
    // NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetPasswordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.et_confirm_password;
      ClearEditText etConfirmPassword = rootView.findViewById(id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_password;
      ClearEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      // The field is named titleBar but is found under title_layout, so renaming the field does
      // not change which view it binds.
      id = R.id.title_layout;
      TitleLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded. A root holding all four views that
      // is not a LinearLayout throws ClassCastException instead of NullPointerException.
      return new ActivitySetPasswordBinding((LinearLayout) rootView, etConfirmPassword,
          etPassword, titleBar, tvPhoneNumber);
    }
    // id holds the last lookup attempted. If only tv_phone_number is absent, the three earlier
    // views are found and the message names tv_phone_number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
