/*
 * Gives typed access to the item_good_video layout: a rounded image and five text views under a
 * ConstraintLayout root. inflate creates the layout and passes its root to bind. bind searches for
 * each child in turn and builds the instance only when all six are present, so every field is a
 * non-null view from that layout.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class ItemGoodVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView ivVideoCover;

  @NonNull
  public final AppCompatTextView tvMyAttention;

  /**
   * Declared as TextView rather than AppCompatTextView, so the view at this id may be any TextView
   * subclass.
   */
  @NonNull
  public final TextView tvVideoLectureName;

  @NonNull
  public final TextView tvVideoPublicTime;

  @NonNull
  public final AppCompatTextView tvVideoTime;

  @NonNull
  public final AppCompatTextView tvVideoTitle;

  private ItemGoodVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivVideoCover, @NonNull AppCompatTextView tvMyAttention,
      @NonNull TextView tvVideoLectureName, @NonNull TextView tvVideoPublicTime,
      @NonNull AppCompatTextView tvVideoTime, @NonNull AppCompatTextView tvVideoTitle) {
    this.rootView = rootView;
    this.ivVideoCover = ivVideoCover;
    this.tvMyAttention = tvMyAttention;
    this.tvVideoLectureName = tvVideoLectureName;
    this.tvVideoPublicTime = tvVideoPublicTime;
    this.tvVideoTime = tvVideoTime;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated on its own, without layout params from a parent,
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoodVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false. Any attaching is done by addView below, which requires parent to
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_good_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each lookup's generic result is cast to the local's declared type, so a view of the wrong
    // class at one of these ids throws ClassCastException instead of breaking out. The first null
    // ends the block: if tv_video_time is absent, four views are found before id is left at
    // R.id.tv_video_time.
    missingId: {
      id = R.id.iv_video_cover;
      RoundedImageView ivVideoCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.tv_my_attention;
      AppCompatTextView tvMyAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAttention == null) {
        break missingId;
      }

      id = R.id.tv_video_lecture_name;
      TextView tvVideoLectureName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoLectureName == null) {
        break missingId;
      }

      id = R.id.tv_video_public_time;
      TextView tvVideoPublicTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoPublicTime == null) {
        break missingId;
      }

      id = R.id.tv_video_time;
      AppCompatTextView tvVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTime == null) {
        break missingId;
      }

      id = R.id.tv_video_title;
      AppCompatTextView tvVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // Reaching this line means all six lookups returned views. The root must also be a
      // ConstraintLayout or the cast throws.
      return new ItemGoodVideoBinding((ConstraintLayout) rootView, ivVideoCover, tvMyAttention,
          tvVideoLectureName, tvVideoPublicTime, tvVideoTime, tvVideoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
