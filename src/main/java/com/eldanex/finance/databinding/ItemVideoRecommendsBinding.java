/*
 * Gives typed access to the views of the item_video_recommends layout: a RelativeLayout root, a
 * RatioRelativeLayout, an image, a nested RelativeLayout and seven text views. Both inflate
 * overloads create the tree and hand its root to bind. bind resolves the ten children by id in a
 * fixed order and passes them, with the cast root, to the private constructor. An instance exists
 * only when every child was found; otherwise bind throws, naming the first absent id.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.RatioRelativeLayout;

public final class ItemVideoRecommendsBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, narrowed to RelativeLayout by the cast there and
   * returned unchanged by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up with R.id.container; the view must be a RatioRelativeLayout or a subclass of it, or
   * the cast at the lookup fails.
   */
  @NonNull
  public final RatioRelativeLayout container;

  @NonNull
  public final ImageView videoCover;

  /**
   * A separate container from the field above, found with R.id.rl_container and typed as a plain
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final TextView playCount;

  @NonNull
  public final TextView lectureId;

  @NonNull
  public final TextView lectureName;

  @NonNull
  public final TextView publicTime;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView videoTime;

  @NonNull
  public final TextView videoTitle;

  /**
   * Called only from bind once all ten lookups have returned non-null views; the argument order
   * matches the lookup order there.
   */
  private ItemVideoRecommendsBinding(@NonNull RelativeLayout rootView,
      @NonNull RatioRelativeLayout container, @NonNull ImageView videoCover,
      @NonNull RelativeLayout relativeContainer, @NonNull TextView playCount,
      @NonNull TextView lectureId, @NonNull TextView lectureName, @NonNull TextView publicTime,
      @NonNull TextView tag, @NonNull TextView videoTime, @NonNull TextView videoTitle) {
    this.rootView = rootView;
    this.container = container;
    this.videoCover = videoCover;
    this.relativeContainer = relativeContainer;
    this.playCount = playCount;
    this.lectureId = lectureId;
    this.lectureName = lectureName;
    this.publicTime = publicTime;
    this.tag = tag;
    this.videoTime = videoTime;
    this.videoTitle = videoTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoRecommendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoRecommendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout's own root rather than parent; parent, if given,
    // only shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.item_video_recommends, parent, false);
    // Attaching happens before the lookups, so a failing bind leaves the view already added to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoRecommendsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Only the first missing view is reported: a root lacking both tv_play_count and
    // tv_video_title fails on tv_play_count, and the later lookups never run.
    missingId: {
      id = R.id.container;
      RatioRelativeLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      ImageView videoCover = rootView.findViewById(id);
      if (videoCover == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout relativeContainer = rootView.findViewById(id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = R.id.tv_play_count;
      TextView playCount = rootView.findViewById(id);
      if (playCount == null) {
        break missingId;
      }

      id = R.id.tv_video_lecture_id;
      TextView lectureId = rootView.findViewById(id);
      if (lectureId == null) {
        break missingId;
      }

      id = R.id.tv_video_lecture_name;
      TextView lectureName = rootView.findViewById(id);
      if (lectureName == null) {
        break missingId;
      }

      id = R.id.tv_video_public_time;
      TextView publicTime = rootView.findViewById(id);
      if (publicTime == null) {
        break missingId;
      }

      id = R.id.tv_video_tag;
      TextView tag = rootView.findViewById(id);
      if (tag == null) {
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

      // The cast throws ClassCastException when the given root is not a RelativeLayout, even after
      // every child was found.
      return new ItemVideoRecommendsBinding((RelativeLayout) rootView, container, videoCover,
          relativeContainer, playCount, lectureId, lectureName, publicTime, tag, videoTime,
          videoTitle);
    }
    // The numeric id is turned into its "package:type/entry" name so the message shows which entry
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
