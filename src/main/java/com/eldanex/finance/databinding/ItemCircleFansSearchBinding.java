/*
 * Binds the item_circle_fans_search layout: a ConstraintLayout root with a RoundedImageView and
 * three AppCompatTextViews under iv_user_icon, tv_group_name, tv_user_name and
 * tv_user_remark_name. Callers get an instance only through inflate or bind. bind checks the four
 * ids in that order and builds the binding once all are present. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

@SuppressWarnings("all")
public final class ItemCircleFansSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivUserIcon;

  @NonNull
  public final AppCompatTextView tvGroupName;

  @NonNull
  public final AppCompatTextView tvUserName;

  /**
   * Found by tv_user_remark_name and checked last, so it is reported missing only when the other
   * three were all found.
   */
  @NonNull
  public final AppCompatTextView tvUserRemarkName;

  private ItemCircleFansSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivUserIcon, @NonNull AppCompatTextView tvGroupName,
      @NonNull AppCompatTextView tvUserName, @NonNull AppCompatTextView tvUserRemarkName) {
    this.rootView = rootView;
    this.ivUserIcon = ivUserIcon;
    this.tvGroupName = tvGroupName;
    this.tvUserName = tvUserName;
    this.tvUserRemarkName = tvUserRemarkName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false; the caller must add getRoot to a
   * container itself.
   */
  @NonNull
  public static ItemCircleFansSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleFansSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_circle_fans_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleFansSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_user_icon;
      // If the view under iv_user_icon is not a RoundedImageView, the generic findViewById cast
      // throws ClassCastException instead of taking the missing-id path.
      RoundedImageView ivUserIcon = rootView.findViewById(id);
      if (ivUserIcon == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      AppCompatTextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      AppCompatTextView tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_remark_name;
      AppCompatTextView tvUserRemarkName = rootView.findViewById(id);
      if (tvUserRemarkName == null) {
        break missingId;
      }

      return new ItemCircleFansSearchBinding((ConstraintLayout) rootView, ivUserIcon, tvGroupName,
          tvUserName, tvUserRemarkName);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // the id as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
