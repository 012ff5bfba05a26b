/*
 * Wraps the face_gridview layout, whose root is itself a GridView with no child views looked up by
 * id. inflate creates that GridView, and bind only checks for null and casts, so the binding's one
 * field is the root.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class FaceGridviewBinding implements ViewBinding {
  @NonNull
  private final GridView rootView;

  private FaceGridviewBinding(@NonNull GridView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GridView getRoot() {
    return rootView;
  }

  @NonNull
  public static FaceGridviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaceGridviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.face_gridview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaceGridviewBinding bind(@NonNull View rootView) {
    // With no ids to search, a null root is the only case given its own message; a root that is
    // not a GridView throws ClassCastException below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FaceGridviewBinding((GridView) rootView);
  }
}
