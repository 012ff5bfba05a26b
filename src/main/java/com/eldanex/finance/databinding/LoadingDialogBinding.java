/*
 * Wraps the loading-dialog layout, whose root is a FrameLayout, exposing a row container, a text
 * view, the root frame itself, and a nested binding for an included progress layout. inflate
 * builds the tree from R.layout.loading_dialog and passes its root to bind. bind resolves the
 * required ids in order, throws on the first missing one, and delegates the included layout's
 * views to AppLoadingProgressbarBinding.bind.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class LoadingDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Refers to the same object as rootView, but is public, so callers can reach the root frame as a
   * field as well as through getRoot.
   */
  @NonNull
  public final FrameLayout rootFrame;

  /**
   * A binding for the included layout rather than a plain view, so its inner views are reached
   * through this field.
   */
  @NonNull
  public final AppLoadingProgressbarBinding loadingLayout;

  @NonNull
  public final TextView loadingText;

  private LoadingDialogBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout linearLayout,
      @NonNull FrameLayout rootFrame, @NonNull AppLoadingProgressbarBinding loadingLayout,
      @NonNull TextView loadingText) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.rootFrame = rootFrame;
    this.loadingLayout = loadingLayout;
    this.loadingText = loadingText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.LinearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      // No lookup is needed because the root view is the frame itself; the cast throws
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout rootFrame = (FrameLayout) rootView;

      id = R.id.loading_layout;
      View loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so the nested bind always receives a real view. Any
      // exception it throws while binding the included views passes straight out of this method.
      AppLoadingProgressbarBinding binding_loadingLayout = AppLoadingProgressbarBinding.bind(loadingLayout);

      id = R.id.loading_text;
      TextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      return new LoadingDialogBinding((FrameLayout) rootView, linearLayout, rootFrame,
          binding_loadingLayout, loadingText);
    }
    // id holds whichever of the three looked-up ids failed; rootFrame never takes part, because it
    // needs no lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
