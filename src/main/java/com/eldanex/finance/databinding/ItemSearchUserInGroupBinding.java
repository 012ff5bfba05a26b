/*
 * Gives typed access to the item_search_user_in_group row: a ConstraintLayout root with a
 * selection CheckBox, a RoundedImageView icon and two AppCompatTextView labels. Inflation always
 * goes through bind, which resolves the four children in a fixed order and either returns a holder
 * with all of them or throws naming the first one missing.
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

public final class ItemSearchUserInGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox selectBox;

  @NonNull
  public final RoundedImageView userIcon;

  @NonNull
  public final AppCompatTextView userNameView;

  @NonNull
  public final AppCompatTextView userRemarkNameView;

  private ItemSearchUserInGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox selectBox, @NonNull RoundedImageView userIcon,
      @NonNull AppCompatTextView userNameView, @NonNull AppCompatTextView userRemarkNameView) {
    this.rootView = rootView;
    this.selectBox = selectBox;
    this.userIcon = userIcon;
    this.userNameView = userNameView;
    this.userRemarkNameView = userRemarkNameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchUserInGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchUserInGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_user_in_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchUserInGroupBinding bind(@NonNull View rootView) {
    // id holds the view being looked up and is reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // throw with id still set; for example, if cb_select and iv_user_icon resolve but tv_user_name
    // does not, the message carries the resource name of tv_user_name and tv_user_remark_name is
    // never searched.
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

      id = R.id.tv_user_remark_name;
      AppCompatTextView userRemarkNameView = rootView.findViewById(id);
      if (userRemarkNameView == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout; findViewById
      // also matches the root itself, so the lookups above cover the whole tree including the
      // root.
      return new ItemSearchUserInGroupBinding((ConstraintLayout) rootView, selectBox, userIcon,
          userNameView, userRemarkNameView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
