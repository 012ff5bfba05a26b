/*
 * Wraps the item_select_group_user row so callers get its ConstraintLayout root, selection
 * CheckBox, RoundedImageView icon and name label as final fields. The inflate overloads build the
 * tree and delegate to bind, which checks cb_select, iv_user_icon and tv_user_name in that order
 * before constructing the holder, so every field of a returned instance is non-null.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class ItemSelectGroupUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox selectBox;

  @NonNull
  public final RoundedImageView userIcon;

  @NonNull
  public final AppCompatTextView userNameView;

  private ItemSelectGroupUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox selectBox, @NonNull RoundedImageView userIcon,
      @NonNull AppCompatTextView userNameView) {
    this.rootView = rootView;
    this.selectBox = selectBox;
    this.userIcon = userIcon;
    this.userNameView = userNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectGroupUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectGroupUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives attachToRoot false so it returns this layout's root, not the parent,
    // while still using the parent to create layout params; with a null parent the root gets no
    // params from a container.
    View root = inflater.inflate(R.layout.item_select_group_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectGroupUserBinding bind(@NonNull View rootView) {
    // id holds the view being looked up and is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.cb_select;
      CheckBox selectBox = rootView.findViewById(id);
      if (selectBox == null) {
        break missingId;
      }

      id = R.id.iv_user_icon;
      RoundedImageView userIcon = rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppCompatTextView userNameView = rootView.findViewById(id);
      if (userNameView == null) {
        break missingId;
      }

      return new ItemSelectGroupUserBinding((ConstraintLayout) rootView, selectBox, userIcon,
          userNameView);
    }
    // getResourceName turns the failing numeric id back into its resource name so the exception
    // message identifies which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
