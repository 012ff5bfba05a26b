/*
 * Binds the item_lecture_circle layout, whose root is itself a RoundedImageView, so the holder has
 * no children to find. inflate builds the view from the layout and passes it to bind. bind checks
 * for a null root, casts it, and stores the same view as both rootView and avatar.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class ItemLectureCircleBinding implements ViewBinding {
  @NonNull
  private final RoundedImageView rootView;

  @NonNull
  public final RoundedImageView avatar;

  private ItemLectureCircleBinding(@NonNull RoundedImageView rootView,
      @NonNull RoundedImageView avatar) {
    this.rootView = rootView;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public RoundedImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLectureCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLectureCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lecture_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLectureCircleBinding bind(@NonNull View rootView) {
    // A null root throws with the message rootView. No lookup follows, so this holder has no
    // missing-ID error path.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // avatar is the root itself, so a root of another class throws ClassCastException here.
    RoundedImageView avatar = (RoundedImageView) rootView;

    return new ItemLectureCircleBinding((RoundedImageView) rootView, avatar);
  }
}
