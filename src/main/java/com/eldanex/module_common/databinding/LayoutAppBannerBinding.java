/*
 * Binds layout_app_banner, rooted at a RelativeLayout, to the same two children as the
 * advertisement banner item: a BannerViewPager and a LinearLayout with id circleIndicator. Every
 * path to an instance goes through bind. bind returns only when both children exist; otherwise it
 * throws a NullPointerException with the missing id's resource name.
 */
package com.eldanex.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldanex.module_common.R;
import com.eldanex.module_common.widget.banner.BannerViewPager;

public final class LayoutAppBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerViewPager bannerViewPager;

  @NonNull
  public final LinearLayout circleIndicator;

  /**
   * Reachable only from bind, which guarantees non-null arguments.
   */
  private LayoutAppBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerViewPager bannerViewPager, @NonNull LinearLayout circleIndicator) {
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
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
    // Passing the parent without attaching lets it supply layout params; attachment, if requested,
    // follows explicitly.
    View root = inflater.inflate(R.layout.layout_app_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAppBannerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, and the first null breaks out with id still naming that view.
    missingId: {
      id = R.id.banner_viewpager;
      BannerViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bannerViewPager == null) {
        break missingId;
      }

      id = R.id.circleIndicator;
      LinearLayout circleIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circleIndicator == null) {
        break missingId;
      }

      // Unlike the banner item binding, this root is cast to RelativeLayout, so the two bindings
      // cannot be used with each other's layouts.
      return new LayoutAppBannerBinding((RelativeLayout) rootView, bannerViewPager, circleIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing indicator gives a message ending in ":id/circleIndicator".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
