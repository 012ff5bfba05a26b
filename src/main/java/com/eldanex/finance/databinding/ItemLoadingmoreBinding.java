/*
 * Binds the load-more item_loadingmore layout, exposing its ProgressBar and its TextView as final
 * fields alongside the LinearLayout root. Views come from inflate, which delegates to bind. bind
 * looks up the progress bar and then the text, and either builds the holder or throws, naming the
 * first view not found.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class ItemLoadingmoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final TextView tvMention;

  private ItemLoadingmoreBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar pb,
      @NonNull TextView tvMention) {
    this.rootView = rootView;
    this.pb = pb;
    this.tvMention = tvMention;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadingmoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadingmoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent's layout params but left detached, and is attached only
    // when the flag asks. A null parent with a true flag throws at addView.
    View root = inflater.inflate(R.layout.item_loadingmore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadingmoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      // The bar is checked first, so if both ids are absent the error names pb, not tv_mention.
      id = R.id.pb;
      ProgressBar pb = rootView.findViewById(id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.tv_mention;
      TextView tvMention = rootView.findViewById(id);
      if (tvMention == null) {
        break missingId;
      }

      return new ItemLoadingmoreBinding((LinearLayout) rootView, pb, tvMention);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
