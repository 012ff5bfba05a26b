/*
 * Wraps the toast_setting_success layout, a ConstraintLayout root with one AppCompatImageView,
 * ivTag. inflate creates and optionally attaches the tree; bind then requires ivTag to be present
 * before building the binding.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class ToastSettingSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivTag;

  private ToastSettingSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivTag) {
    this.rootView = rootView;
    this.ivTag = ivTag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastSettingSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastSettingSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens separately, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.toast_setting_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastSettingSuccessBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, leaving the block always means iv_tag was missing, and the exception
    // message carries its resource name from getResourceName.
    missingId: {
      id = R.id.iv_tag;
      AppCompatImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ToastSettingSuccessBinding((ConstraintLayout) rootView, ivTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
