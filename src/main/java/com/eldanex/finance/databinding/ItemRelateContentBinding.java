/*
 * Binds the item_relate_content layout: a LinearLayout root that holds a RatioRelativeLayout
 * container, a background image and three text views. Both inflate overloads end in bind, which
 * resolves each child by ID in a fixed order. bind returns a binding only if all five children are
 * found; otherwise it throws NullPointerException naming the first absent one.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.RatioRelativeLayout;

/**
 * A view binding for the layout defined by {@code item_relate_content.xml}.
 */
public final class ItemRelateContentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind obtains it by casting the given view, so a root that is not a
   * LinearLayout fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RatioRelativeLayout container;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvTitle;

  private ItemRelateContentBinding(@NonNull LinearLayout rootView,
      @NonNull RatioRelativeLayout container, @NonNull ImageView ivBackground,
      @NonNull TextView tvTime, @NonNull TextView tvTip, @NonNull TextView tvTitle) {
    this.root = rootView;
    this.container = container;
    this.ivBackground = ivBackground;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRelateContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached and without a parent, which leaves the caller to add the
    // root to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRelateContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation itself. It is added by addView only when
    // attachToParent is true, and in that case parent must not be null.
    View root = inflater.inflate(R.layout.item_relate_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRelateContentBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each lookup overwrites id before it is tested, so the value left at a break is the ID of the
    // child that was not found. The children are checked in the order container, iv_background,
    // tv_time, tv_tip, tv_title.
    missingId: {
      id = R.id.container;
      RatioRelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast happens only after every child has been found, so a missing child is reported
      // before a wrong root type would be.
      return new ItemRelateContentBinding((LinearLayout) rootView, container, ivBackground, tvTime,
          tvTip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
