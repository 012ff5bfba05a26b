/*
 * Wraps the app_gradient_back layout, whose root is a single View with no child views to resolve,
 * so the binding holds only the root.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class AppGradientBackBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private AppGradientBackBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AppGradientBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppGradientBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and only optionally added to the parent afterwards.
    View root = inflater.inflate(R.layout.app_gradient_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppGradientBackBinding bind(@NonNull View rootView) {
    // This explicit null test, which throws NullPointerException with the message rootView, is the
    // only check bind makes, and any view type is accepted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AppGradientBackBinding(rootView);
  }
}
