/*
 * Connects the item_video_banner_layout resource to typed view references. inflate builds the view
 * tree, attaches it to a parent if asked, and passes the root to bind. bind looks up each of the
 * seven required child views by ID and hands them, with the root, to the private constructor.
 * Callers then read the final fields or getRoot() instead of searching the tree again. Each
 * instance stays tied to the one tree it was built from.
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
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class ItemVideoBannerLayoutBinding implements ViewBinding {
  /**
   * Holds the view handed to bind, which casts it, so the layout's top element must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivLecturerIcon;

  @NonNull
  public final RoundedImageView ivVideoCover;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final TextView tvLecturerIntroduce;

  @NonNull
  public final TextView tvLecturerName;

  @NonNull
  public final TextView tvVideoAll;

  @NonNull
  public final TextView tvVideoTitle;

  private ItemVideoBannerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivLecturerIcon, @NonNull RoundedImageView ivVideoCover,
      @NonNull ImageView ivVideoPlay, @NonNull TextView tvLecturerIntroduce,
      @NonNull TextView tvLecturerName, @NonNull TextView tvVideoAll,
      @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.ivLecturerIcon = ivLecturerIcon;
    this.ivVideoCover = ivVideoCover;
    this.ivVideoPlay = ivVideoPlay;
    this.tvLecturerIntroduce = tvLecturerIntroduce;
    this.tvLecturerName = tvLecturerName;
    this.tvVideoAll = tvVideoAll;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view; a given parent only supplies
    // layout params, and any attaching is done by addView below. Setting attachToParent to true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_video_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoBannerLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each lookup, so a break leaves it holding the ID that came back null. For
    // example, if iv_video_play is absent, the first two lookups succeed and the error names
    // iv_video_play.
    missingId: {
      id = R.id.iv_lecturer_icon;
      RoundedImageView ivLecturerIcon = rootView.findViewById(id);
      if (ivLecturerIcon == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      RoundedImageView ivVideoCover = rootView.findViewById(id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      ImageView ivVideoPlay = rootView.findViewById(id);
      if (ivVideoPlay == null) {
        break missingId;
      }

      id = R.id.tv_lecturer_introduce;
      TextView tvLecturerIntroduce = rootView.findViewById(id);
      if (tvLecturerIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_lecturer_name;
      TextView tvLecturerName = rootView.findViewById(id);
      if (tvLecturerName == null) {
        break missingId;
      }

      id = R.id.tv_video_all;
      TextView tvVideoAll = rootView.findViewById(id);
      if (tvVideoAll == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = rootView.findViewById(id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups return a view; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ItemVideoBannerLayoutBinding((ConstraintLayout) rootView, ivLecturerIcon,
          ivVideoCover, ivVideoPlay, tvLecturerIntroduce, tvLecturerName, tvVideoAll, tvVideoTitle);
    }
    // Turns the numeric ID into its full resource name (package, type and entry) so the exception
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
