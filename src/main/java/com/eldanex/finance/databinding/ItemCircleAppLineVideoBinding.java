/*
 * Inflates the video row layout, or wraps an existing view, and holds typed references to its
 * cover, play icon and two text views. Unlike the other rows here, its root is a RatioFrameLayout,
 * and both getRoot and the container field return that root. Binding runs through bind, which
 * checks four children in order and throws with the name of the first absent one.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.RatioFrameLayout;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class ItemCircleAppLineVideoBinding implements ViewBinding {
  /**
   * Typed as RatioFrameLayout, so getRoot narrows the ViewBinding return type to it.
   */
  @NonNull
  private final RatioFrameLayout rootView;

  @NonNull
  public final RatioFrameLayout container;

  @NonNull
  public final RoundedImageView ivVideoCover;

  @NonNull
  public final ImageView ivVideoPlay;

  @NonNull
  public final TextView tvVideoTime;

  @NonNull
  public final TextView tvVideoTitle;

  private ItemCircleAppLineVideoBinding(@NonNull RatioFrameLayout rootView,
      @NonNull RatioFrameLayout container, @NonNull RoundedImageView ivVideoCover,
      @NonNull ImageView ivVideoPlay, @NonNull TextView tvVideoTime,
      @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivVideoCover = ivVideoCover;
    this.ivVideoPlay = ivVideoPlay;
    this.tvVideoTime = tvVideoTime;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public RatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleAppLineVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no parent; the resulting root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleAppLineVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching through addView when the flag is true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_circle_app_line_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleAppLineVideoBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the first missing one is reported below.
    int id;
    missingId: {
      // A root of any type other than RatioFrameLayout fails this cast with ClassCastException
      // before the lookups run.
      RatioFrameLayout container = (RatioFrameLayout) rootView;

      id = R.id.iv_video_cover;
      RoundedImageView ivVideoCover = rootView.findViewById(id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      // Declared as a plain ImageView, so any ImageView subclass with this id satisfies the
      // lookup.
      ImageView ivVideoPlay = rootView.findViewById(id);
      if (ivVideoPlay == null) {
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

      return new ItemCircleAppLineVideoBinding((RatioFrameLayout) rootView, container, ivVideoCover,
          ivVideoPlay, tvVideoTime, tvVideoTitle);
    }
    // Reached only through a break, when id names the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
