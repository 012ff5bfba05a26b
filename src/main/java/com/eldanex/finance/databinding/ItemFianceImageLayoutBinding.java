/*
 * Gives typed access to the item_fiance_image_layout layout, whose root is a RatioFrameLayout
 * holding one RoundedImageView, both from the widget library. inflate builds the tree and passes
 * its root to bind. bind finds iv_avatar or throws naming it.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.RatioFrameLayout;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class ItemFianceImageLayoutBinding implements ViewBinding {
  @NonNull
  private final RatioFrameLayout rootView;

  @NonNull
  public final RoundedImageView ivAvatar;

  private ItemFianceImageLayoutBinding(@NonNull RatioFrameLayout rootView,
      @NonNull RoundedImageView ivAvatar) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public RatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFianceImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFianceImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false so the parent only supplies layout params; with attachToParent true
    // the root is added next, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_fiance_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFianceImageLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      // findViewById casts to the declared type, so a view with this id that is not a
      // RoundedImageView fails with ClassCastException rather than the missing-view error.
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a RatioFrameLayout.
      return new ItemFianceImageLayoutBinding((RatioFrameLayout) rootView, ivAvatar);
    }
    // id still holds iv_avatar here, reported by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
