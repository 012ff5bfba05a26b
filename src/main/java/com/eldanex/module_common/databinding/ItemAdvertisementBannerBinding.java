/*
 * Binds the item_advertisement_banner layout, rooted at a ConstraintLayout, to a BannerViewPager
 * and a LinearLayout with id circleIndicator. inflate loads the layout without attaching it, adds
 * it to the parent only when asked, and passes the root to bind. bind looks up banner_viewpager
 * and then circleIndicator, and builds the binding only when both exist; otherwise it throws,
 * naming the first missing id. The ids are the same ones LayoutAppBannerBinding uses; the layout
 * file and root type differ.
 */
package com.eldanex.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldanex.module_common.R;
import com.eldanex.module_common.widget.banner.BannerViewPager;

public final class ItemAdvertisementBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager bannerViewPager;

  @NonNull
  public final LinearLayout circleIndicator;

  /**
   * Private; bind is the only caller, and only after both views are found.
   */
  private ItemAdvertisementBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bannerViewPager, @NonNull LinearLayout circleIndicator) {
    this.rootView = rootView;
    this.bannerViewPager = bannerViewPager;
    this.circleIndicator = circleIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdvertisementBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdvertisementBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root is added once, through addView, and the parent is used
    // only for layout params.
    View root = inflater.inflate(R.layout.item_advertisement_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertisementBannerBinding bind(@NonNull View rootView) {
    int id;
    // The break target skips the return, so the code after the block runs only when a lookup came
    // back null.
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

      // Cast to ConstraintLayout; a different root type in the layout would throw
      // ClassCastException here.
      return new ItemAdvertisementBannerBinding((ConstraintLayout) rootView, bannerViewPager,
          circleIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
