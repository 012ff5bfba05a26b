package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.ClearEditText;
import com.eldanex.lib_widget.TitleLayout;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

/**
 * 更改头像 & 昵称
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the inflated root to it; getRoot returns this same
   * instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ClearEditText nicknameInput;

  @NonNull
  public final RoundedImageView userIcon;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final TextView guaguaIdText;

  @NonNull
  public final AppCompatTextView tagText;

  /**
   * Private, so instances come only from bind after every view was found, which keeps all fields
   * non-null.
   */
  private ActivityUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ClearEditText nicknameInput,
      @NonNull RoundedImageView userIcon, @NonNull TitleLayout titleLayout,
      @NonNull TextView guaguaIdText, @NonNull AppCompatTextView tagText) {
    this.rootView = rootView;
    this.container = container;
    this.nicknameInput = nicknameInput;
    this.userIcon = userIcon;
    this.titleLayout = titleLayout;
    this.guaguaIdText = guaguaIdText;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of the parent, while a parent
    // still supplies layout params. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is searched anywhere under rootView, including rootView itself.
   */
  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      ClearEditText nicknameInput = rootView.findViewById(id);
      if (nicknameInput == null) {
        break missingId;
      }

      id = R.id.iv_user_icon;
      RoundedImageView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TitleLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_guagua_id;
      TextView guaguaIdText = rootView.findViewById(id);
      if (guaguaIdText == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      AppCompatTextView tagText = rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ActivityUserInfoBinding((LinearLayout) rootView, container, nicknameInput,
          userIcon, titleLayout, guaguaIdText, tagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
