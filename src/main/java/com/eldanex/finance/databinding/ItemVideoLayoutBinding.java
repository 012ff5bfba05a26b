/*
 * Binds the item_video_layout resource to nine typed children, including a Guideline, under a
 * ConstraintLayout root. inflate builds the tree, attaches it to a parent only on request, and
 * passes the root to bind. bind searches the tree by ID for each child in a fixed sequence and
 * constructs the binding only when none is missing. Holders of the binding then use its fields
 * rather than repeated findViewById calls.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class ItemVideoLayoutBinding implements ViewBinding {
  /**
   * Comes from a cast in bind, so the inflated layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guideline is a ConstraintLayout helper but still a View, which is why bind can find it by ID
   * like the visible children.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RoundedImageView ivVideoCover;

  @NonNull
  public final TextView tvVideoIntroduction;

  @NonNull
  public final TextView tvVideoLectureName;

  @NonNull
  public final TextView tvVideoPublicTime;

  @NonNull
  public final TextView tvVideoTag;

  @NonNull
  public final TextView tvVideoTime;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final TextView tvVideoViews;

  private ItemVideoLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull RoundedImageView ivVideoCover, @NonNull TextView tvVideoIntroduction,
      @NonNull TextView tvVideoLectureName, @NonNull TextView tvVideoPublicTime,
      @NonNull TextView tvVideoTag, @NonNull TextView tvVideoTime, @NonNull TextView tvVideoTitle,
      @NonNull TextView tvVideoViews) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivVideoCover = ivVideoCover;
    this.tvVideoIntroduction = tvVideoIntroduction;
    this.tvVideoLectureName = tvVideoLectureName;
    this.tvVideoPublicTime = tvVideoPublicTime;
    this.tvVideoTag = tvVideoTag;
    this.tvVideoTime = tvVideoTime;
    this.tvVideoTitle = tvVideoTitle;
    this.tvVideoViews = tvVideoViews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, giving an unattached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the inflater never attaches; a non-null parent only supplies layout params,
    // and attaching waits for addView when attachToParent is true.
    View root = inflater.inflate(R.layout.item_video_layout, parent, false);
    // attachToParent true with a null parent fails at addView, since there is no container to add
    // to.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The guideline is checked first, then the cover and the text views. id is overwritten before
    // each search, so on a break it names the child that returned null, for example tv_video_tag
    // if the first five were found.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      RoundedImageView ivVideoCover = rootView.findViewById(id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.tv_video_introduction;
      TextView tvVideoIntroduction = rootView.findViewById(id);
      if (tvVideoIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_video_lecture_name;
      TextView tvVideoLectureName = rootView.findViewById(id);
      if (tvVideoLectureName == null) {
        break missingId;
      }

      id = R.id.tv_video_public_time;
      TextView tvVideoPublicTime = rootView.findViewById(id);
      if (tvVideoPublicTime == null) {
        break missingId;
      }

      id = R.id.tv_video_tag;
      TextView tvVideoTag = rootView.findViewById(id);
      if (tvVideoTag == null) {
        break missingId;
      }

      id = R.id.tv_video_time;
      TextView tvVideoTime = rootView.findViewById(id);
      if (tvVideoTime == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = rootView.findViewById(id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_views;
      TextView tvVideoViews = rootView.findViewById(id);
      if (tvVideoViews == null) {
        break missingId;
      }

      // Reached only after all nine views are found; the root cast to ConstraintLayout happens
      // here.
      return new ItemVideoLayoutBinding((ConstraintLayout) rootView, guideline, ivVideoCover,
          tvVideoIntroduction, tvVideoLectureName, tvVideoPublicTime, tvVideoTag, tvVideoTime,
          tvVideoTitle, tvVideoViews);
    }
    // Looks up the resource name of the failing ID so the exception names the view instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
