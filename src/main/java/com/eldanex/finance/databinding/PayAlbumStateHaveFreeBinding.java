/*
 * Wraps the pay_album_state_have_free layout, giving callers a LinearLayout root plus a
 * ConstraintLayout and five TextViews as final fields. Either inflate overload inflates the layout
 * unattached, optionally adds it to the given parent, and then delegates to bind. bind resolves
 * every child by ID before calling the private constructor, so a returned instance always has all
 * six children. A missing child ends in an exception that names its resource.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class PayAlbumStateHaveFreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clSubscriptionWithCoupon;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvRealPrice;

  @NonNull
  public final TextView tvSubscriptionWithCoupon;

  @NonNull
  public final TextView tvTag;

  @NonNull
  public final TextView tvTag2;

  private PayAlbumStateHaveFreeBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clSubscriptionWithCoupon, @NonNull TextView tvOriginalPrice,
      @NonNull TextView tvRealPrice, @NonNull TextView tvSubscriptionWithCoupon,
      @NonNull TextView tvTag, @NonNull TextView tvTag2) {
    this.rootView = rootView;
    this.clSubscriptionWithCoupon = clSubscriptionWithCoupon;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvRealPrice = tvRealPrice;
    this.tvSubscriptionWithCoupon = tvSubscriptionWithCoupon;
    this.tvTag = tvTag;
    this.tvTag2 = tvTag2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayAlbumStateHaveFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayAlbumStateHaveFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is supplied, the inflater still uses it to build the root's layout params,
    // even though attaching is left to the check below.
    View root = inflater.inflate(R.layout.pay_album_state_have_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayAlbumStateHaveFreeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order inside a labeled block, and the first null breaks out with id
    // still set to that view's ID. For example, a layout missing both tv_real_price and tv_tag
    // reports only tv_real_price.
    missingId: {
      id = R.id.cl_subscription_with_coupon;
      ConstraintLayout clSubscriptionWithCoupon = rootView.findViewById(id);
      if (clSubscriptionWithCoupon == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = rootView.findViewById(id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_real_price;
      TextView tvRealPrice = rootView.findViewById(id);
      if (tvRealPrice == null) {
        break missingId;
      }

      id = R.id.tv_subscription_with_coupon;
      TextView tvSubscriptionWithCoupon = rootView.findViewById(id);
      if (tvSubscriptionWithCoupon == null) {
        break missingId;
      }

      id = R.id.tv_tag;
      TextView tvTag = rootView.findViewById(id);
      if (tvTag == null) {
        break missingId;
      }

      // The field tvTag2 is bound from the ID tv_tag_2.
      id = R.id.tv_tag_2;
      TextView tvTag2 = rootView.findViewById(id);
      if (tvTag2 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is handed a view that is not a
      // LinearLayout, even when all six children were found.
      return new PayAlbumStateHaveFreeBinding((LinearLayout) rootView, clSubscriptionWithCoupon,
          tvOriginalPrice, tvRealPrice, tvSubscriptionWithCoupon, tvTag, tvTag2);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. It throws
    // Resources.NotFoundException instead if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
