/*
 * Inflates the item_circle_app_line_live layout, or wraps an existing view, and exposes its avatar
 * and two text views as final fields. Inflation always goes through bind, which walks the three
 * required children in order and constructs the holder only after every lookup succeeds.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class ItemCircleAppLineLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root itself, cast in bind, so this field and getRoot return one object.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RoundedImageView ivLiveAvatar;

  @NonNull
  public final TextView tvLiveInfo;

  @NonNull
  public final TextView tvLiveTitle;

  private ItemCircleAppLineLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RoundedImageView ivLiveAvatar,
      @NonNull TextView tvLiveInfo, @NonNull TextView tvLiveTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivLiveAvatar = ivLiveAvatar;
    this.tvLiveInfo = tvLiveInfo;
    this.tvLiveTitle = tvLiveTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleAppLineLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleAppLineLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; addView below does it when asked, and
    // that requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_circle_app_line_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleAppLineLiveBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the first missing one is reported below.
    int id;
    missingId: {
      // The root must be a ConstraintLayout; otherwise this cast throws before any child is
      // checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_live_avatar;
      RoundedImageView ivLiveAvatar = rootView.findViewById(id);
      if (ivLiveAvatar == null) {
        break missingId;
      }

      // Each lookup reassigns id first so that the failure path below knows which child was being
      // sought.
      id = R.id.tv_live_info;
      TextView tvLiveInfo = rootView.findViewById(id);
      if (tvLiveInfo == null) {
        break missingId;
      }

      id = R.id.tv_live_title;
      TextView tvLiveTitle = rootView.findViewById(id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      return new ItemCircleAppLineLiveBinding((ConstraintLayout) rootView, container, ivLiveAvatar,
          tvLiveInfo, tvLiveTitle);
    }
    // Turns the integer id into its resource name so the thrown message is readable; the exception
    // raised is a NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
