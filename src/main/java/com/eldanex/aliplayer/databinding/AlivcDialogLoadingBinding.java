/*
 * Binds the loading dialog layout. inflate builds the view tree, and bind looks up the loading
 * container, the progress bar and the network-speed text in that order, then returns them with the
 * root as fields. The first missing child stops the lookups and produces a NullPointerException
 * naming its ID, so a holder is only ever built with all three children present.
 */
package com.eldanex.aliplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldanex.aliplayer.R;

public final class AlivcDialogLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final TextView netSpeed;

  private AlivcDialogLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout loadingLayout, @NonNull ProgressBar loadingProgressBar,
      @NonNull TextView netSpeed) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.loadingProgressBar = loadingProgressBar;
    this.netSpeed = netSpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlivcDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlivcDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand when requested, so both paths bind the
    // same root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.alivc_dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlivcDialogLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id. Breaking out of the labeled block therefore leaves
    // the missing ID behind for the error message below.
    missingId: {
      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      // For example, if loading_layout is found but loading_pbar is not, the lookups stop here and
      // the exception names loading_pbar; net_speed is never looked up.
      id = R.id.loading_pbar;
      ProgressBar loadingProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.net_speed;
      TextView netSpeed = ViewBindings.findChildViewById(rootView, id);
      if (netSpeed == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so binding a view with another root type throws
      // ClassCastException.
      return new AlivcDialogLoadingBinding((LinearLayout) rootView, loadingLayout,
          loadingProgressBar, netSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
