/*
 * Binds the dialog_advertisement layout: a LinearLayout root holding an AppBanner and a
 * FrameLayout stored as ivClose. inflate creates the view tree and hands it to bind. bind throws a
 * NullPointerException naming the first absent ID rather than returning a partly filled object.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.module_common.widget.banner.AppBanner;

public final class DialogAdvertisementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBanner banner;

  @NonNull
  public final FrameLayout ivClose;

  private DialogAdvertisementBinding(@NonNull LinearLayout rootView, @NonNull AppBanner banner,
      @NonNull FrameLayout ivClose) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdvertisementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdvertisementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only provides layout params. If attachToParent is
    // true, a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_advertisement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdvertisementBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner;
      AppBanner banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.iv_close;
      // The view under iv_close must be a FrameLayout or a subclass for this assignment to
      // succeed, since the field is typed that way.
      FrameLayout ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast requires the root itself to be a LinearLayout. A layout whose top element is
      // another type throws ClassCastException here even when both children were found.
      return new DialogAdvertisementBinding((LinearLayout) rootView, banner, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
