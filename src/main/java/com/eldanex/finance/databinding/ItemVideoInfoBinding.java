/*
 * Connects the item_video_info layout to ten typed child views under a ConstraintLayout root.
 * inflate turns the resource into a view tree, adds it to a parent if requested, and passes the
 * root to bind. bind finds each required view by ID, in declaration order, and builds the binding
 * only when all are present; otherwise it throws with the first missing ID's name. Callers use the
 * final fields and getRoot() to reach the item's image and text views.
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

public final class ItemVideoInfoBinding implements ViewBinding {
  /**
   * Always the view bind received, cast to ConstraintLayout; a layout whose top element is another
   * class cannot be bound.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCollect;

  /**
   * Typed as RoundedImageView, so the layout must declare that class, or a subclass, for
   * iv_lecturer_face; a plain ImageView would fail the cast in bind.
   */
  @NonNull
  public final RoundedImageView ivLecturerFace;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TextView tvEnterRoom;

  @NonNull
  public final TextView tvLecturerName;

  @NonNull
  public final TextView tvPraise;

  @NonNull
  public final TextView tvReleaseTime;

  @NonNull
  public final TextView tvVideoIntroduction;

  @NonNull
  public final TextView tvVideoTitle;

  @NonNull
  public final TextView tvViews;

  private ItemVideoInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCollect,
      @NonNull RoundedImageView ivLecturerFace, @NonNull ImageView ivShare,
      @NonNull TextView tvEnterRoom, @NonNull TextView tvLecturerName, @NonNull TextView tvPraise,
      @NonNull TextView tvReleaseTime, @NonNull TextView tvVideoIntroduction,
      @NonNull TextView tvVideoTitle, @NonNull TextView tvViews) {
    this.rootView = rootView;
    this.ivCollect = ivCollect;
    this.ivLecturerFace = ivLecturerFace;
    this.ivShare = ivShare;
    this.tvEnterRoom = tvEnterRoom;
    this.tvLecturerName = tvLecturerName;
    this.tvPraise = tvPraise;
    this.tvReleaseTime = tvReleaseTime;
    this.tvVideoIntroduction = tvVideoIntroduction;
    this.tvVideoTitle = tvVideoTitle;
    this.tvViews = tvViews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach. Callers that need container layout params use the
    // three-argument form.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps attaching out of the inflater's hands, so the parent only influences layout
    // params. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_video_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // The labelled block lets every null check jump to the shared error path while id still
    // carries the failing ID. For example, a layout without tv_praise passes five lookups, breaks
    // at the sixth, and reports tv_praise.
    missingId: {
      id = R.id.iv_collect;
      ImageView ivCollect = rootView.findViewById(id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.iv_lecturer_face;
      RoundedImageView ivLecturerFace = rootView.findViewById(id);
      if (ivLecturerFace == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.tv_enter_room;
      TextView tvEnterRoom = rootView.findViewById(id);
      if (tvEnterRoom == null) {
        break missingId;
      }

      id = R.id.tv_lecturer_name;
      TextView tvLecturerName = rootView.findViewById(id);
      if (tvLecturerName == null) {
        break missingId;
      }

      id = R.id.tv_praise;
      TextView tvPraise = rootView.findViewById(id);
      if (tvPraise == null) {
        break missingId;
      }

      id = R.id.tv_release_time;
      TextView tvReleaseTime = rootView.findViewById(id);
      if (tvReleaseTime == null) {
        break missingId;
      }

      id = R.id.tv_video_introduction;
      TextView tvVideoIntroduction = rootView.findViewById(id);
      if (tvVideoIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      TextView tvVideoTitle = rootView.findViewById(id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.tv_views;
      TextView tvViews = rootView.findViewById(id);
      if (tvViews == null) {
        break missingId;
      }

      // Runs only if all ten lookups succeeded. The same root view is cast and stored, so
      // getRoot() returns the exact view passed in.
      return new ItemVideoInfoBinding((ConstraintLayout) rootView, ivCollect, ivLecturerFace,
          ivShare, tvEnterRoom, tvLecturerName, tvPraise, tvReleaseTime, tvVideoIntroduction,
          tvVideoTitle, tvViews);
    }
    // Converts the ID left by the break into its resource name so the failure message identifies
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
