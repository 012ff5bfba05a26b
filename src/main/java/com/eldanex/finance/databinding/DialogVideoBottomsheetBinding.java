/*
 * Binds the dialog_video_bottomsheet layout: a LinearLayout root containing a close ImageView, an
 * AppLoadingView, a RecyclerView and a title TextView. The inflate overloads create the tree and
 * defer to bind. bind resolves the four ids in order and either returns an instance with every
 * field set or throws a NullPointerException naming the first id it could not find.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;

public final class DialogVideoBottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppLoadingView loadingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  private DialogVideoBottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull AppLoadingView loadingLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVideoBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree; getRoot() is not placed in any container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVideoBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets parent's layout params apply while still
    // returning the layout's own root, which bind then casts to LinearLayout.
    View root = inflater.inflate(R.layout.dialog_video_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVideoBottomsheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      // The view at loading_layout must be an AppLoadingView; a view of another type throws
      // ClassCastException here rather than being reported as missing.
      AppLoadingView loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogVideoBottomsheetBinding((LinearLayout) rootView, ivClose, loadingLayout,
          recyclerView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
