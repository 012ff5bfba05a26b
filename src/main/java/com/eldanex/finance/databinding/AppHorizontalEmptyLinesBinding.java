/*
 * Wraps the app_horizontal_empty_lines layout, a root View with no child lookups. The inflate
 * overloads create it, and bind only checks for null before storing it.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class AppHorizontalEmptyLinesBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private AppHorizontalEmptyLinesBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppHorizontalEmptyLinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppHorizontalEmptyLinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root itself. With
    // attachToParent true, the root is added to a parent that must not be null.
    View root = inflater.inflate(R.layout.app_horizontal_empty_lines, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppHorizontalEmptyLinesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AppHorizontalEmptyLinesBinding(rootView);
  }
}
