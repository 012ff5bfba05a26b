/*
 * Inflates the item_circle_empty layout, or wraps an existing view, and exposes the root as
 * container plus an image and a text view. bind casts the root first, then checks the two children
 * in order, throwing with the first missing name.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class ItemCircleEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, not a separate child; bind assigns it from the root cast.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView ivTag;

  @NonNull
  public final TextView tvTag;

  private ItemCircleEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView ivTag, @NonNull TextView tvTag) {
    this.rootView = rootView;
    this.container = container;
    this.ivTag = ivTag;
    this.tvTag = tvTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; addView does so on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_circle_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleEmptyBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the first missing one is reported below.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails this cast before either child is looked up.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_tag;
      ImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      return new ItemCircleEmptyBinding((ConstraintLayout) rootView, container, ivTag, tvTag);
    }
    // Example: if tv_tag is absent, the image lookup succeeds, id stays at R.id.tv_tag, and its
    // full resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
