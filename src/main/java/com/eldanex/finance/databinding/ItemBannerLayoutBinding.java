/*
 * Wraps the item_banner_layout layout, a ConstraintLayout root holding one AppBanner. inflate
 * passes the new root to bind, which finds the banner by id and builds the binding, or throws
 * NullPointerException naming the id if the banner is absent.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.module_common.widget.banner.AppBanner;

public final class ItemBannerLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBanner appBanner;

  private ItemBannerLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBanner appBanner) {
    this.rootView = rootView;
    this.appBanner = appBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater never attaches; attaching is done below only on request, so bind
    // always gets the layout root.
    View root = inflater.inflate(R.layout.item_banner_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // The single lookup, so on failure id can only be R.id.app_banner.
      id = R.id.app_banner;
      AppBanner appBanner = rootView.findViewById(id);
      if (appBanner == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after the
      // banner was already found.
      return new ItemBannerLayoutBinding((ConstraintLayout) rootView, appBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
