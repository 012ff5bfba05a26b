/*
 * Binds the item_video_content layout to sixteen typed child references under a RelativeLayout
 * root. Layout creation goes through inflate, which inflates the resource, attaches it to a parent
 * only on request, and passes the root to bind. bind resolves every child by ID in a fixed order
 * and calls the private constructor only if all of them exist. An item missing any one of them
 * gets no binding object. The public fields give direct access to image, text and container views
 * without further tree searches.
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

public final class ItemVideoContentBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast, so the layout's top element has to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPlayerStart;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final ImageView ivVideoLectureIcon;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlContainer01;

  @NonNull
  public final RelativeLayout rlVideoCoverContainer;

  /**
   * Declared as RatioRelativeLayout, so the layout must use that exact class, or a subclass, for
   * this ID. Otherwise the typed lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final RatioRelativeLayout rlVideoPlayerContainer;

  @NonNull
  public final TextView tvFabulous;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvPublicTime;

  @NonNull
  public final TextView tvVideoInfo;

  @NonNull
  public final TextView tvVideoLectureName;

  @NonNull
  public final TextView tvVideoTag;

  @NonNull
  public final TextView tvVideoTime;

  @NonNull
  public final TextView tvVideoTitle;

  private ItemVideoContentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPlayerStart,
      @NonNull ImageView ivVideoCover, @NonNull ImageView ivVideoLectureIcon,
      @NonNull LinearLayout llContainer, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlContainer01, @NonNull RelativeLayout rlVideoCoverContainer,
      @NonNull RatioRelativeLayout rlVideoPlayerContainer, @NonNull TextView tvFabulous,
      @NonNull TextView tvPlayCount, @NonNull TextView tvPublicTime,
      @NonNull TextView tvVideoInfo, @NonNull TextView tvVideoLectureName,
      @NonNull TextView tvVideoTag, @NonNull TextView tvVideoTime,
      @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.ivPlayerStart = ivPlayerStart;
    this.ivVideoCover = ivVideoCover;
    this.ivVideoLectureIcon = ivVideoLectureIcon;
    this.llContainer = llContainer;
    this.rlContainer = rlContainer;
    this.rlContainer01 = rlContainer01;
    this.rlVideoCoverContainer = rlVideoCoverContainer;
    this.rlVideoPlayerContainer = rlVideoPlayerContainer;
    this.tvFabulous = tvFabulous;
    this.tvPlayCount = tvPlayCount;
    this.tvPublicTime = tvPublicTime;
    this.tvVideoInfo = tvVideoInfo;
    this.tvVideoLectureName = tvVideoLectureName;
    this.tvVideoTag = tvVideoTag;
    this.tvVideoTime = tvVideoTime;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching. The root keeps whatever layout params the
    // inflater assigns without a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from adding the view itself; the parent, if any, only shapes the
    // layout params. Attaching is left to the explicit addView.
    View root = inflater.inflate(R.layout.item_video_content, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoContentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run in the order the fields are declared, and id always holds the latest one. If,
    // say, the first six succeed and rl_video_cover_container is missing, the break leaves id at
    // that ID and the thrown message names it.
    missingId: {
      id = R.id.iv_player_start;
      ImageView ivPlayerStart = rootView.findViewById(id);
      if (ivPlayerStart == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      ImageView ivVideoCover = rootView.findViewById(id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.iv_video_lecture_icon;
      ImageView ivVideoLectureIcon = rootView.findViewById(id);
      if (ivVideoLectureIcon == null) {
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

      id = R.id.rl_container_01;
      RelativeLayout rlContainer01 = rootView.findViewById(id);
      if (rlContainer01 == null) {
        break missingId;
      }

      id = R.id.rl_video_cover_container;
      RelativeLayout rlVideoCoverContainer = rootView.findViewById(id);
      if (rlVideoCoverContainer == null) {
        break missingId;
      }

      // findViewById is generic, so the result is cast to the declared type. A view of another
      // class under this ID throws ClassCastException rather than reaching the null check.
      id = R.id.rl_video_player_container;
      RatioRelativeLayout rlVideoPlayerContainer = rootView.findViewById(id);
      if (rlVideoPlayerContainer == null) {
        break missingId;
      }

      id = R.id.tv_fabulous;
      TextView tvFabulous = rootView.findViewById(id);
      if (tvFabulous == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView tvPlayCount = rootView.findViewById(id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tv_public_time;
      TextView tvPublicTime = rootView.findViewById(id);
      if (tvPublicTime == null) {
        break missingId;
      }

      id = R.id.tv_video_info;
      TextView tvVideoInfo = rootView.findViewById(id);
      if (tvVideoInfo == null) {
        break missingId;
      }

      id = R.id.tv_video_lecture_name;
      TextView tvVideoLectureName = rootView.findViewById(id);
      if (tvVideoLectureName == null) {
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

      // Reached only when all sixteen lookups returned views; the root is cast to RelativeLayout
      // here.
      return new ItemVideoContentBinding((RelativeLayout) rootView, ivPlayerStart, ivVideoCover,
          ivVideoLectureIcon, llContainer, rlContainer, rlContainer01, rlVideoCoverContainer,
          rlVideoPlayerContainer, tvFabulous, tvPlayCount, tvPublicTime, tvVideoInfo,
          tvVideoLectureName, tvVideoTag, tvVideoTime, tvVideoTitle);
    }
    // Resolves the failing ID to its resource name for the exception message. This runs only after
    // a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
