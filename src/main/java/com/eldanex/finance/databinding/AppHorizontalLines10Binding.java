/*
 * Wraps the app_horizontal_lines_10 layout, whose root is a Line widget and which has no child
 * views to bind. inflate builds it, and bind stores it after a null check.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.Line;

public final class AppHorizontalLines10Binding implements ViewBinding {
  @NonNull
  private final Line rootView;

  private AppHorizontalLines10Binding(@NonNull Line rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Line getRoot() {
    return rootView;
  }

  @NonNull
  public static AppHorizontalLines10Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppHorizontalLines10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_horizontal_lines_10, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppHorizontalLines10Binding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Unlike the plain-View bindings, the root is cast to Line, so binding a view of any other
    // type throws ClassCastException after the null check passes.
    return new AppHorizontalLines10Binding((Line) rootView);
  }
}
