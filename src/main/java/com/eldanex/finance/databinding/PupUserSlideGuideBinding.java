/*
 * Wraps the pup_user_slide_guide layout: inflate builds the view tree, then bind looks up the
 * slide image and the spacer by ID and stores them, with the RelativeLayout root, in final fields
 * that callers read directly.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class PupUserSlideGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPupSlide;

  @NonNull
  public final Space space;

  private PupUserSlideGuideBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPupSlide,
      @NonNull Space space) {
    this.rootView = rootView;
    this.ivPupSlide = ivPupSlide;
    this.space = space;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PupUserSlideGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PupUserSlideGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here and the root is not attached yet, so with
    // attachToParent true the parent must be non-null or addView below throws.
    View root = inflater.inflate(R.layout.pup_user_slide_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PupUserSlideGuideBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it naming the first missing view; if
    // the image is found but the space is not, the message names R.id.space.
    missingId: {
      id = R.id.iv_pup_slide;
      ImageView ivPupSlide = rootView.findViewById(id);
      if (ivPupSlide == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      return new PupUserSlideGuideBinding((RelativeLayout) rootView, ivPupSlide, space);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
