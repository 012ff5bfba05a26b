/*
 * Binds the face_item layout: a RelativeLayout root holding another RelativeLayout found by
 * btnLayout and a TextView found by faceImg. inflate creates the tree and hands its root to bind.
 * bind looks up btnLayout, then faceImg, and builds the instance only if both exist.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class FaceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout buttonLayout;

  /**
   * Found by faceImg and typed as TextView, so the view at that id must be a TextView or a
   * subclass of it.
   */
  @NonNull
  public final TextView face;

  private FaceItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout buttonLayout, @NonNull TextView face) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.face = face;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent; the inflated root is added by addView rather
    // than by the inflater, so the returned root is always the inflated RelativeLayout.
    View root = inflater.inflate(R.layout.face_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnLayout;
      RelativeLayout buttonLayout = rootView.findViewById(id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.faceImg;
      TextView face = rootView.findViewById(id);
      if (face == null) {
        break missingId;
      }

      return new FaceItemBinding((RelativeLayout) rootView, buttonLayout, face);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
