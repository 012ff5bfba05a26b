/*
 * Gives typed, non-null access to six child views of the item_video_official_layout layout, whose
 * root must be a ConstraintLayout. Both inflate overloads build the tree and pass its root to
 * bind. bind looks up each child by id in a fixed order and hands the results, with the cast root,
 * to the private constructor. If any lookup fails, bind throws, so callers never receive a
 * half-filled instance.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class ItemVideoOfficialLayoutBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout because bind casts the given root to that class; getRoot
   * returns it with that narrower type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView clipHorizontal;

  @NonNull
  public final ImageView videoCover;

  @NonNull
  public final ImageView videoPlay;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView subscription;

  @NonNull
  public final TextView videoIntroduction;

  /**
   * Reached only from bind after all six lookups succeeded, which is what keeps every stored
   * reference non-null.
   */
  private ItemVideoOfficialLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView clipHorizontal, @NonNull ImageView videoCover,
      @NonNull ImageView videoPlay, @NonNull LinearLayout container,
      @NonNull TextView subscription, @NonNull TextView videoIntroduction) {
    this.rootView = rootView;
    this.clipHorizontal = clipHorizontal;
    this.videoCover = videoCover;
    this.videoPlay = videoPlay;
    this.container = container;
    this.subscription = subscription;
    this.videoIntroduction = videoIntroduction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoOfficialLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root stays detached and the caller must add it
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoOfficialLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root; a non-null parent then only
    // supplies LayoutParams, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_video_official_layout, parent, false);
    // The root is attached before bind runs, so if a lookup then throws, the view is already
    // inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoOfficialLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.clip_horizontal;
      // findViewById searches rootView and its descendants; its generic result is cast to
      // HorizontalScrollView, so a view with this id of another class throws ClassCastException
      // here.
      HorizontalScrollView clipHorizontal = rootView.findViewById(id);
      if (clipHorizontal == null) {
        break missingId;
      }

      id = R.id.iv_video_cover;
      ImageView videoCover = rootView.findViewById(id);
      if (videoCover == null) {
        break missingId;
      }

      id = R.id.iv_video_play;
      ImageView videoPlay = rootView.findViewById(id);
      if (videoPlay == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tv_subscription;
      TextView subscription = rootView.findViewById(id);
      if (subscription == null) {
        break missingId;
      }

      id = R.id.tv_video_introduction;
      TextView videoIntroduction = rootView.findViewById(id);
      if (videoIntroduction == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout, even if all six
      // children were found.
      return new ItemVideoOfficialLayoutBinding((ConstraintLayout) rootView, clipHorizontal,
          videoCover, videoPlay, container, subscription, videoIntroduction);
    }
    // getResourceName yields the "package:type/entry" form, so a missing iv_video_cover gives a
    // message ending in ":id/iv_video_cover".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
