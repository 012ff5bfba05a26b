/*
 * Inflates the item_circle_comment_empty layout, or wraps an existing view, and exposes its single
 * image view. bind fails with the resource name when that image is missing.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class ItemCircleCommentEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTag;

  private ItemCircleCommentEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTag) {
    this.rootView = rootView;
    this.ivTag = ivTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleCommentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleCommentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding to the parent is done here rather than by the inflater; passing true with a null
    // parent fails.
    View root = inflater.inflate(R.layout.item_circle_comment_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleCommentEmptyBinding bind(@NonNull View rootView) {
    // The required child view must exist; if it is missing, it is reported below.
    int id;
    missingId: {
      id = R.id.iv_tag;
      ImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after the lookup, so a wrong root type throws
      // ClassCastException only once the image has been found.
      return new ItemCircleCommentEmptyBinding((ConstraintLayout) rootView, ivTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
