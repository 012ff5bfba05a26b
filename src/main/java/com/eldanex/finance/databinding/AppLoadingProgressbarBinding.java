/*
 * Wraps the single ProgressBar that makes up the whole app_loading_progressbar layout. It has no
 * children to look up, so bind only checks for null and casts. AppLoadingLayoutBinding.bind also
 * uses it for its included loading view.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

import java.util.Objects;

public final class AppLoadingProgressbarBinding implements ViewBinding {
  @NonNull
  private final ProgressBar rootView;

  private AppLoadingProgressbarBinding(@NonNull ProgressBar rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ProgressBar getRoot() {
    return rootView;
  }

  @NonNull
  public static AppLoadingProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppLoadingProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_loading_progressbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppLoadingProgressbarBinding bind(@NonNull View rootView) {
    // A null view fails here with a NullPointerException whose message is rootView; a non-null
    // view that is not a ProgressBar fails at the cast below with ClassCastException.
    Objects.requireNonNull(rootView, "rootView");

    return new AppLoadingProgressbarBinding((ProgressBar) rootView);
  }
}
