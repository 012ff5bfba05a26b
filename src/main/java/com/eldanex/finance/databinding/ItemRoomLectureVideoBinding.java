/*
 * Binds the item_room_lecture_video layout, whose RelativeLayout root holds a RatioRelativeLayout
 * container, a cover image, a LinearLayout, a nested RelativeLayout and five text views. Both
 * inflate overloads end in bind. bind finds the nine children by ID one after another and builds
 * the holder only after all of them are present. The first child it cannot find stops the lookups,
 * and its resource name appears in the NullPointerException message.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.RatioRelativeLayout;

/**
 * A view binding for the layout defined by {@code item_room_lecture_video.xml}.
 */
public final class ItemRoomLectureVideoBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is distinct from rlContainer, which is a child found by its own ID.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * Typed as the library's RatioRelativeLayout, so the view under R.id.container must be of that
   * type or a subclass.
   */
  @NonNull
  public final RatioRelativeLayout container;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvVideoLectureName;

  @NonNull
  public final TextView tvVideoPublicTime;

  @NonNull
  public final TextView tvVideoTime;

  @NonNull
  public final TextView tvVideoTitle;

  private ItemRoomLectureVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull RatioRelativeLayout container, @NonNull ImageView ivVideoCover,
      @NonNull LinearLayout llContainer, @NonNull RelativeLayout rlContainer,
      @NonNull TextView tvPlayCount, @NonNull TextView tvVideoLectureName,
      @NonNull TextView tvVideoPublicTime, @NonNull TextView tvVideoTime,
      @NonNull TextView tvVideoTitle) {
    this.root = rootView;
    this.container = container;
    this.ivVideoCover = ivVideoCover;
    this.llContainer = llContainer;
    this.rlContainer = rlContainer;
    this.tvPlayCount = tvPlayCount;
    this.tvVideoLectureName = tvVideoLectureName;
    this.tvVideoPublicTime = tvVideoPublicTime;
    this.tvVideoTime = tvVideoTime;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRoomLectureVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no LayoutParams taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomLectureVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately below so that it happens only on request. With attachToParent
    // true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_room_lecture_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomLectureVideoBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before each lookup, so a break leaves the ID of the missing child. The
    // check order runs from container to tv_video_title, and the earliest absent view in that
    // order is the one reported.
    missingId: {
      id = R.id.container;
      RatioRelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      ImageView ivVideoCover = rootView.findViewById(id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = rootView.findViewById(id);
      if (tvPlayCount == null) {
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

      // Reached only when all nine lookups have succeeded. The root must be a RelativeLayout, or
      // the cast throws ClassCastException.
      return new ItemRoomLectureVideoBinding((RelativeLayout) rootView, container, ivVideoCover,
          llContainer, rlContainer, tvPlayCount, tvVideoLectureName, tvVideoPublicTime, tvVideoTime,
          tvVideoTitle);
    }
    // Converts the ID left behind by the break into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
