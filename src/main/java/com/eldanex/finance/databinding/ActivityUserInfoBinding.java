/*
 * Gives typed access to the views of the activity_user_info layout, so callers do not have to look
 * them up again. Both inflate overloads build the view tree and pass its root to bind. bind looks
 * up each required id in a fixed order. It either returns a binding with all seven view fields
 * set, or throws an exception that names the first id it could not find. The fields are final, so
 * they cannot be changed after bind succeeds.
 */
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
import com.eldanex.finance.widget.AppLoadingView;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.ClearEditText;
import com.eldanex.module_common.widget.TitleLayout;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

/**
 * 更改头像 & 昵称
 */
public final class ActivityUserInfoBinding implements ViewBinding {
  /**
   * bind casts the view it is given to LinearLayout, so binding a tree whose root is some other
   * type throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppLoadingView ssl;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Several fields do not share their layout id: edit1 comes from et_nickname, action from
   * title_layout, tvUserGgId from tv_guagua_id and tagText from tv_tag. Search by id when editing
   * the layout.
   */
  @NonNull
  public final ClearEditText edit1;

  @NonNull
  public final RoundedImageView ivUserIcon;

  @NonNull
  public final TitleLayout action;

  @NonNull
  public final TextView tvUserGgId;

  @NonNull
  public final AppCompatTextView tagText;

  private ActivityUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ClearEditText edit1,
      @NonNull RoundedImageView ivUserIcon, @NonNull TitleLayout action,
      @NonNull TextView tvUserGgId, @NonNull AppCompatTextView tagText,
      @NonNull AppLoadingView ssl) {
    this.ssl = ssl;
    this.rootView = rootView;
    this.container = container;
    this.edit1 = edit1;
    this.ivUserIcon = ivUserIcon;
    this.action = action;
    this.tvUserGgId = tvUserGgId;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches by hand below; a non-null parent still supplies layout params for
    // the root. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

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
      // findViewById is generic, so the cast happens on this assignment; an element with this id
      // that is not a ClearEditText throws ClassCastException rather than being reported as
      // missing.
      ClearEditText edit1 = rootView.findViewById(id);
      if (edit1 == null) {
        break missingId;
      }

      id = R.id.iv_user_icon;
      RoundedImageView ivUserIcon = rootView.findViewById(id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TitleLayout action = rootView.findViewById(id);
      if (action == null) {
        break missingId;
      }

      id = R.id.tv_guagua_id;
      TextView tvUserGgId = rootView.findViewById(id);
      if (tvUserGgId == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      AppCompatTextView tagText = rootView.findViewById(id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.ssl;
      AppLoadingView ssl = rootView.findViewById(id);
      if (ssl == null) {
        break missingId;
      }

      return new ActivityUserInfoBinding((LinearLayout) rootView, container, edit1,
          ivUserIcon, action, tvUserGgId, tagText, ssl);
    }
    // Example: if et_nickname is absent, id still holds R.id.et_nickname when the block exits, so
    // getResourceName gives a name of the form package:id/et_nickname for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
