/*
 * Gives typed access to the eight child views of the item_video_single_layout layout, whose root
 * must be a ConstraintLayout. Each inflate overload builds the tree and passes its root to bind.
 * bind looks up a RoundedImageView, a plain ImageView, a RatioRelativeLayout and five text views
 * by id. It then stores them, with the cast root, through the private constructor, or throws
 * naming the first id it could not find.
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
import com.eldanex.lib_widget.RatioRelativeLayout;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class ItemVideoSingleLayoutBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it already typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as RoundedImageView, so the iv_video_cover view in this layout must be that class; in
   * the other layouts here the same id is bound as a plain ImageView.
   */
  @NonNull
  public final RoundedImageView videoCover;

  @NonNull
  public final ImageView videoPlay;

  /**
   * Found with R.id.ratio_relative; the view must be a RatioRelativeLayout or a subclass of it.
   */
  @NonNull
  public final RatioRelativeLayout ratioLayout;

  @NonNull
  public final TextView videoIntroduction;

  @NonNull
  public final TextView videoLabel;

  @NonNull
  public final TextView videoTime;

  @NonNull
  public final TextView videoTitle;

  @NonNull
  public final TextView videoViews;

  /**
   * Only bind calls this, after all eight lookups succeeded, so no stored reference is null.
   */
  private ItemVideoSingleLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView videoCover, @NonNull ImageView videoPlay,
      @NonNull RatioRelativeLayout ratioLayout, @NonNull TextView videoIntroduction,
      @NonNull TextView videoLabel, @NonNull TextView videoTime, @NonNull TextView videoTitle,
      @NonNull TextView videoViews) {
    this.rootView = rootView;
    this.videoCover = videoCover;
    this.videoPlay = videoPlay;
    this.ratioLayout = ratioLayout;
    this.videoIntroduction = videoIntroduction;
    this.videoLabel = videoLabel;
    this.videoTime = videoTime;
    this.videoTitle = videoTitle;
    this.videoViews = videoViews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoSingleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching returns a detached root that the caller must add somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoSingleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the call return the layout root itself; a given parent is used only to
    // create the root's LayoutParams.
    View root = inflater.inflate(R.layout.item_video_single_layout, parent, false);
    // The root is added before bind runs, so a missing child throws after the view is already in
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoSingleLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Lookups stop at the first failure: if tv_video_label is absent, the four earlier views are
    // found, and tv_video_time, tv_video_title and tv_video_views are never searched.
    missingId: {
      id = R.id.iv_video_cover;
      // The generic findViewById result is cast to RoundedImageView here, so a plain ImageView
      // with this id throws ClassCastException instead of breaking out.
      RoundedImageView videoCover = rootView.findViewById(id);
      if (videoCover == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      ImageView videoPlay = rootView.findViewById(id);
      if (videoPlay == null) {
        break missingId;
      }

      id = R.id.ratio_relative;
      RatioRelativeLayout ratioLayout = rootView.findViewById(id);
      if (ratioLayout == null) {
        break missingId;
      }

      id = R.id.tv_video_introduction;
      TextView videoIntroduction = rootView.findViewById(id);
      if (videoIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_video_label;
      TextView videoLabel = rootView.findViewById(id);
      if (videoLabel == null) {
        break missingId;
      }

      id = R.id.tv_video_time;
      TextView videoTime = rootView.findViewById(id);
      if (videoTime == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView videoTitle = rootView.findViewById(id);
      if (videoTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_views;
      TextView videoViews = rootView.findViewById(id);
      if (videoViews == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ItemVideoSingleLayoutBinding((ConstraintLayout) rootView, videoCover, videoPlay,
          ratioLayout, videoIntroduction, videoLabel, videoTime, videoTitle, videoViews);
    }
    // getResourceName gives the "package:id/entry" form of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
