/*
 * Wraps layout_room_ad, whose whole layout is one ImageView. bind does no id lookups and uses the
 * root as both getRoot() and adImage, so the two fields are the same view.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class LayoutRoomAdBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView adImage;

  private LayoutRoomAdBinding(@NonNull ImageView rootView, @NonNull ImageView adImage) {
    this.rootView = rootView;
    this.adImage = adImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRoomAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRoomAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the ImageView itself, which is added to parent by hand when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_room_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRoomAdBinding bind(@NonNull View rootView) {
    // With no lookups there is no missing-id path, so a null root is rejected explicitly instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView throws ClassCastException.
    ImageView adImage = (ImageView) rootView;

    return new LayoutRoomAdBinding((ImageView) rootView, adImage);
  }
}
