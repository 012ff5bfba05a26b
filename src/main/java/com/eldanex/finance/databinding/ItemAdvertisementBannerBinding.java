/*
 * Binds the item_advertisement_banner layout to final typed fields: a ConstraintLayout root
 * holding a BannerViewPager and a LinearLayout indicator. The inflate overloads create the layout
 * and pass its root to bind. bind looks up the pager and then the indicator by id. It builds the
 * binding only when both exist; otherwise it throws, and the message names the first missing id.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.module_common.widget.banner.BannerViewPager;

public final class ItemAdvertisementBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is typed as the module's BannerViewPager, so the view with this id in the layout must be
   * that class or a subclass for the lookup to return it.
   */
  @NonNull
  public final BannerViewPager bannerViewpager;

  @NonNull
  public final LinearLayout circleIndicator;

  private ItemAdvertisementBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BannerViewPager bannerViewpager, @NonNull LinearLayout circleIndicator) {
    this.rootView = rootView;
    this.bannerViewpager = bannerViewpager;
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
    // The parent is passed only so the inflater can build layout params. Attaching is done by
    // addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_advertisement_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdvertisementBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.banner_viewpager;
      BannerViewPager bannerViewpager = rootView.findViewById(id);
      if (bannerViewpager == null) {
        break missingId;
      }

      id = R.id.circleIndicator;
      // The indicator is bound only as a LinearLayout. Anything placed in it has to be added and
      // managed through LinearLayout or ViewGroup methods.
      LinearLayout circleIndicator = rootView.findViewById(id);
      if (circleIndicator == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other type fails this cast only after both
      // lookups have succeeded.
      return new ItemAdvertisementBannerBinding((ConstraintLayout) rootView, bannerViewpager,
          circleIndicator);
    }
    // If the pager is missing, the indicator is never looked up, and the message names
    // banner_viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
