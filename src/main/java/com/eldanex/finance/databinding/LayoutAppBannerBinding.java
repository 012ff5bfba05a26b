/*
 * Binds the layout_app_banner layout. inflate builds the tree and passes its root to bind, which
 * finds the banner pager and the circle indicator container by id and wraps them with the
 * RelativeLayout root. Binding fails with a NullPointerException naming the first id not found,
 * checked in the order banner_viewpager, then circleIndicator.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.module_common.widget.banner.BannerViewPager;

public final class LayoutAppBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerViewPager bannerViewpager;

  @NonNull
  public final LinearLayout circleIndicator;

  private LayoutAppBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerViewPager bannerViewpager, @NonNull LinearLayout circleIndicator) {
    this.rootView = rootView;
    this.bannerViewpager = bannerViewpager;
    this.circleIndicator = circleIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAppBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAppBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToRoot false the call returns the
    // new root, which is added by hand when attachToParent is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_app_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppBannerBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so leaving the block by break carries the missing view's
    // id to the error below.
    missingId: {
      id = R.id.banner_viewpager;
      BannerViewPager bannerViewpager = rootView.findViewById(id);
      if (bannerViewpager == null) {
        break missingId;
      }

      id = R.id.circleIndicator;
      LinearLayout circleIndicator = rootView.findViewById(id);
      if (circleIndicator == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new LayoutAppBannerBinding((RelativeLayout) rootView, bannerViewpager,
          circleIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
