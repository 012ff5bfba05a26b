/*
 * Gives typed access to the item_follow_lecture layout: a ConstraintLayout root, a rounded image,
 * two text views and a plain view. inflate builds the layout and hands its root to bind, which
 * looks up the four children and returns an instance only if all are found. The public layout
 * field is the root itself, so layout and getRoot() refer to one object.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class ItemFollowLectureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns it from the root cast rather than from a child lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RoundedImageView ivLecturerFace;

  @NonNull
  public final AppCompatTextView tvLecturerName;

  @NonNull
  public final AppCompatTextView tvLivingTag;

  @NonNull
  public final View viewLivingTag;

  private ItemFollowLectureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layout, @NonNull RoundedImageView ivLecturerFace,
      @NonNull AppCompatTextView tvLecturerName, @NonNull AppCompatTextView tvLivingTag,
      @NonNull View viewLivingTag) {
    this.rootView = rootView;
    this.layout = layout;
    this.ivLecturerFace = ivLecturerFace;
    this.tvLecturerName = tvLecturerName;
    this.tvLivingTag = tvLivingTag;
    this.viewLivingTag = viewLivingTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowLectureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowLectureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params. Attaching happens through
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_follow_lecture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowLectureBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException at once and never reaches the missing-view error.
    ConstraintLayout layout = (ConstraintLayout) rootView;

    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Only four ids are searched, because layout needs no lookup. The first missing one, for
    // example view_living_tag, ends the block with id holding its value.
    missingId: {
      id = R.id.iv_lecturer_face;
      RoundedImageView ivLecturerFace = ViewBindings.findChildViewById(rootView, id);
      if (ivLecturerFace == null) {
        break missingId;
      }

      id = R.id.tv_lecturer_name;
      AppCompatTextView tvLecturerName = ViewBindings.findChildViewById(rootView, id);
      if (tvLecturerName == null) {
        break missingId;
      }

      id = R.id.tv_living_tag;
      AppCompatTextView tvLivingTag = ViewBindings.findChildViewById(rootView, id);
      if (tvLivingTag == null) {
        break missingId;
      }

      id = R.id.view_living_tag;
      View viewLivingTag = ViewBindings.findChildViewById(rootView, id);
      if (viewLivingTag == null) {
        break missingId;
      }

      return new ItemFollowLectureBinding((ConstraintLayout) rootView, layout, ivLecturerFace,
          tvLecturerName, tvLivingTag, viewLivingTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
