/*
 * Holds typed references to the views of the lecturer item layout, so callers can reach them
 * without repeated lookups. Both inflate overloads build the view tree from item_lecturer_layout
 * and hand its root to bind. bind finds eight required child views by ID and throws a
 * NullPointerException naming the first one absent. Otherwise it stores them, with the
 * ConstraintLayout root, in final fields, so the object keeps returning the same references.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class ItemLecturerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RoundedImageView ivLecturerHeader;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  private ItemLecturerLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView ivArrow, @NonNull RoundedImageView ivLecturerHeader,
      @NonNull TextView tvAttention, @NonNull TextView tvContent, @NonNull TextView tvFans,
      @NonNull TextView tvTitle, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivArrow = ivArrow;
    this.ivLecturerHeader = ivLecturerHeader;
    this.tvAttention = tvAttention;
    this.tvContent = tvContent;
    this.tvFans = tvFans;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLecturerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLecturerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout parameters suited to it.
    // Attaching is held back with false and done by hand below, so the returned root is the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.item_lecturer_layout, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLecturerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order inside this labeled block, and id always holds the ID last
    // tried, so a break leaves it at the view that was missing. For example, if iv_arrow is
    // absent, the block exits after the second lookup with id equal to R.id.iv_arrow.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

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

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = rootView.findViewById(id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      // The root passed in must be a ConstraintLayout, otherwise this cast throws
      // ClassCastException.
      return new ItemLecturerLayoutBinding((ConstraintLayout) rootView, guideline, ivArrow,
          ivLecturerHeader, tvAttention, tvContent, tvFans, tvTitle, tvType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
