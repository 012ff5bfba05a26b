/*
 * Holds typed references to the views of the app_loading_layout resource, so callers reach them
 * through fields instead of repeated lookups. Both inflate overloads end in bind. bind looks up
 * each required child by ID in a fixed order, wraps the loading_layout child in its own
 * AppLoadingProgressbarBinding, and builds an instance only when every lookup succeeds. The root
 * must be a NestedScrollView because bind casts it, and getRoot returns that same view.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class AppLoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llContainer;

  /**
   * Nested binding for the included progress bar; its getRoot is the view found under
   * loading_layout.
   */
  @NonNull
  public final AppLoadingProgressbarBinding loadingLayout;

  @NonNull
  public final TextView loadingText;

  private AppLoadingLayoutBinding(@NonNull NestedScrollView rootView, @NonNull View line,
      @NonNull LinearLayout llContainer, @NonNull AppLoadingProgressbarBinding loadingLayout,
      @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.line = line;
    this.llContainer = llContainer;
    this.loadingLayout = loadingLayout;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static AppLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppLoadingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attaching is left
    // to the check below so that bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.app_loading_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null despite the annotation, or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppLoadingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching. The first null breaks out of the block, so
    // later views are not searched and the message below names exactly the ID that failed.
    missingId: {
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }
      // AppLoadingProgressbarBinding.bind casts this view to ProgressBar, so loading_layout must
      // be a ProgressBar or this throws ClassCastException.
      AppLoadingProgressbarBinding binding_loadingLayout = AppLoadingProgressbarBinding.bind(loadingLayout);

      id = R.id.loading_text;
      TextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      return new AppLoadingLayoutBinding((NestedScrollView) rootView, line, llContainer,
          binding_loadingLayout, loadingText);
    }
    // getResourceName turns the numeric ID into its package:id/name form. If ll_container is
    // absent, the message ends in id/ll_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
