/*
 * Binds the item_circle_fans_group layout to typed fields: a ConstraintLayout root with one
 * AppCompatImageView and two AppCompatTextViews. inflate builds the tree detached and adds it to
 * the parent only when asked. bind then looks up every required child by id and fails on the first
 * absent one.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

@SuppressWarnings("all")
public final class ItemCircleFansGroupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound to the id iv_right, not to an id matching the field name, so renaming that id in the
   * layout means changing the lookup in bind.
   */
  @NonNull
  public final AppCompatImageView rightArrow;

  @NonNull
  public final AppCompatTextView tvGroupFansCount;

  @NonNull
  public final AppCompatTextView tvGroupName;

  private ItemCircleFansGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView rightArrow, @NonNull AppCompatTextView tvGroupFansCount,
      @NonNull AppCompatTextView tvGroupName) {
    this.rootView = rootView;
    this.rightArrow = rightArrow;
    this.tvGroupFansCount = tvGroupFansCount;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleFansGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleFansGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching is done by addView afterwards, so that
    // the returned root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_circle_fans_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleFansGroupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_right;
      AppCompatImageView rightArrow = rootView.findViewById(id);
      if (rightArrow == null) {
        break missingId;
      }

      id = R.id.tv_group_fans_count;
      AppCompatTextView tvGroupFansCount = rootView.findViewById(id);
      if (tvGroupFansCount == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      AppCompatTextView tvGroupName = rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      return new ItemCircleFansGroupBinding((ConstraintLayout) rootView, rightArrow,
          tvGroupFansCount, tvGroupName);
    }
    // id still holds the value from the last assignment before the break, for example
    // tv_group_fans_count when that view is missing, and the message is built from its resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
