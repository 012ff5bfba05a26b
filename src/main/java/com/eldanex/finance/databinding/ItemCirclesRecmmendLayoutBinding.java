/*
 * Gives typed access to the views of the item_circles_recmmend_layout layout. inflate builds the
 * view tree and passes its root to bind. bind looks up nine child views by ID and either returns a
 * binding that holds all of them or throws, naming the first ID it could not find. A binding keeps
 * the root and the children it was built from and never reassigns them, so callers read fields
 * such as tvTitle directly off the instance.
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

/**
 * The constructor is private and only bind calls it, and bind does so only after every lookup has
 * succeeded, so every field below is non-null once a caller holds an instance.
 */
public final class ItemCirclesRecmmendLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvRecommend;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvViews;

  private ItemCirclesRecmmendLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView ivArrow,
      @NonNull RoundedImageView ivAvatar, @NonNull TextView tvFans, @NonNull TextView tvInfo,
      @NonNull TextView tvRecommend, @NonNull TextView tvTitle, @NonNull TextView tvType,
      @NonNull TextView tvViews) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivArrow = ivArrow;
    this.ivAvatar = ivAvatar;
    this.tvFans = tvFans;
    this.tvInfo = tvInfo;
    this.tvRecommend = tvRecommend;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.tvViews = tvViews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCirclesRecmmendLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attaching, so the root gets no layout parameters from a parent
    // and the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCirclesRecmmendLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because attaching there would make inflate return
    // the parent instead of the layout's root. The parent is still passed so its layout parameters
    // are applied to the root, and attaching is done below with addView. When attachToParent is
    // true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_circles_recmmend_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCirclesRecmmendLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so when a break leaves this block, id still
    // names the view that was missing. For example, if tv_fans is absent, guideline, iv_arrow and
    // iv_avatar are found, id holds R.id.tv_fans at the break, and the message ends with that
    // resource's name.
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

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = rootView.findViewById(id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_recommend;
      TextView tvRecommend = rootView.findViewById(id);
      if (tvRecommend == null) {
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

      id = R.id.tv_views;
      TextView tvViews = rootView.findViewById(id);
      if (tvViews == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all nine lookups have passed.
      return new ItemCirclesRecmmendLayoutBinding((ConstraintLayout) rootView, guideline, ivArrow,
          ivAvatar, tvFans, tvInfo, tvRecommend, tvTitle, tvType, tvViews);
    }
    // getResourceName turns the numeric ID into a readable name for the message. It throws
    // Resources.NotFoundException if the ID has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
