/*
 * Binds dialog_app_update, whose LinearLayout root holds two ImageViews, a
 * HorizontalProgressBarWithNumber and three TextViews. inflate builds the view tree, and bind
 * resolves each child by ID in field order, throwing a NullPointerException that names the first
 * absent view. The fields are final and set only in the private constructor, so a caller holding
 * an instance can rely on every reference being present and fixed for the binding's lifetime.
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
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.HorizontalProgressBarWithNumber;

public final class DialogAppUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final HorizontalProgressBarWithNumber pbDownload;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final TextView tvUpdate;

  /**
   * The constructor is private, so the only routes to an instance are inflate and bind, which are
   * where each view is checked.
   */
  private DialogAppUpdateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivCancel, @NonNull HorizontalProgressBarWithNumber pbDownload,
      @NonNull TextView tvDesc, @NonNull TextView tvVersion, @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivCancel = ivCancel;
    this.pbDownload = pbDownload;
    this.tvDesc = tvDesc;
    this.tvVersion = tvVersion;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAppUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. When attachToParent is true, addView attaches the
    // root afterwards and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_app_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAppUpdateBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.pb_download;
      // The view under pb_download must be a HorizontalProgressBarWithNumber or a subclass; any
      // other class fails the cast, not the null check.
      HorizontalProgressBarWithNumber pbDownload =
          rootView.findViewById(id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = rootView.findViewById(id);
      if (tvUpdate == null) {
        break missingId;
      }

      // The lookups are passed in the same order as the constructor parameters. The constructor
      // does no checks of its own, so this return is reached only after all six null checks pass.
      return new DialogAppUpdateBinding((LinearLayout) rootView, ivAvatar, ivCancel, pbDownload,
          tvDesc, tvVersion, tvUpdate);
    }
    // The label lets every failed check share this one error path. Reaching here means the return
    // inside the block was skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
