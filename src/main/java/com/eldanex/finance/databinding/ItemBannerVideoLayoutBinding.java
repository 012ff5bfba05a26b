/*
 * Wraps the item_banner_video_layout layout, a FrameLayout root holding one AppBanner, as a final
 * field. inflate passes the new root to bind, which finds the banner by id and builds the binding,
 * or throws NullPointerException with the id's resource name when it is absent.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.module_common.widget.banner.AppBanner;

public final class ItemBannerVideoLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBanner appBanner;

  private ItemBannerVideoLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull AppBanner appBanner) {
    this.rootView = rootView;
    this.appBanner = appBanner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerVideoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerVideoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent resolves the root's layout params only; it is attached below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_banner_video_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerVideoLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.app_banner;
      AppBanner appBanner = rootView.findViewById(id);
      if (appBanner == null) {
        break missingId;
      }

      // The banner id matches the one in ItemBannerLayoutBinding, but this root is cast to
      // FrameLayout, so each binding must be given the root of its own layout.
      return new ItemBannerVideoLayoutBinding((FrameLayout) rootView, appBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
