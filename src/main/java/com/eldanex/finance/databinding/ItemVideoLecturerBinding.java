/*
 * Maps the item_video_lecturer layout to five typed child views under a ConstraintLayout root.
 * inflate creates the tree, optionally adds it to a parent, and passes it to bind. bind resolves
 * every child by ID and only then builds the immutable binding; a missing child instead raises a
 * NullPointerException naming it.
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

public final class ItemVideoLecturerBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout, so that class is required for the layout's
   * top element.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivLecturerHeader;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvLecturerLabel;

  @NonNull
  public final TextView tvLecturerName;

  private ItemVideoLecturerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivLecturerHeader, @NonNull TextView tvAttention,
      @NonNull TextView tvFans, @NonNull TextView tvLecturerLabel,
      @NonNull TextView tvLecturerName) {
    this.rootView = rootView;
    this.ivLecturerHeader = ivLecturerHeader;
    this.tvAttention = tvAttention;
    this.tvFans = tvFans;
    this.tvLecturerLabel = tvLecturerLabel;
    this.tvLecturerName = tvLecturerName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoLecturerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, no attaching; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoLecturerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false prevents the inflater from attaching; the optional parent only affects layout params,
    // and attaching happens by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_video_lecturer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoLecturerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out with id still set to it. For example, a missing tv_fans stops
    // the search after two successes, and the message names tv_fans.
    missingId: {
      id = R.id.iv_lecturer_header;
      RoundedImageView ivLecturerHeader = rootView.findViewById(id);
      if (ivLecturerHeader == null) {
        break missingId;
      }

      id = R.id.tv_attention;
      TextView tvAttention = rootView.findViewById(id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = rootView.findViewById(id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_lecturer_label;
      TextView tvLecturerLabel = rootView.findViewById(id);
      if (tvLecturerLabel == null) {
        break missingId;
      }

      id = R.id.tv_lecturer_name;
      TextView tvLecturerName = rootView.findViewById(id);
      if (tvLecturerName == null) {
        break missingId;
      }

      // Executes only when all five lookups succeed, so every field of the new binding is
      // non-null.
      return new ItemVideoLecturerBinding((ConstraintLayout) rootView, ivLecturerHeader,
          tvAttention, tvFans, tvLecturerLabel, tvLecturerName);
    }
    // Resolves the last-attempted ID to its resource name for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
