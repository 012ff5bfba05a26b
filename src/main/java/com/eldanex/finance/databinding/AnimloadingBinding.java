/*
 * Binds the animloading layout, a LinearLayout root that holds a LinearLayout with ID
 * LinearLayout, a loading text view and an included progress layout wrapped in its own
 * AppLoadingProgressbarBinding. The inflate overloads build the tree and delegate to bind. bind
 * resolves the views in order and throws NullPointerException naming the first missing ID.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class AnimloadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * A nested binding rather than a view, built from the view with ID loading_layout.
   */
  @NonNull
  public final AppLoadingProgressbarBinding loadingLayout;

  @NonNull
  public final TextView loadingText;

  private AnimloadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout,
      @NonNull AppLoadingProgressbarBinding loadingLayout, @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.loadingLayout = loadingLayout;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimloadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimloadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.animloading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimloadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.LinearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      // Looked up as a plain View because only the nested binding needs its concrete type. The
      // nested bind runs before loading_text is checked.
      View loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }
      AppLoadingProgressbarBinding binding_loadingLayout = AppLoadingProgressbarBinding.bind(loadingLayout);

      id = R.id.loading_text;
      TextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      return new AnimloadingBinding((LinearLayout) rootView, linearLayout, binding_loadingLayout,
          loadingText);
    }
    // id still holds the ID whose lookup returned null, so the message names that resource; for
    // example, a missing loading_text yields its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
