/*
 * Binds the pay_album_state_no_free layout: a LinearLayout root holding a LinearLayout and two
 * TextViews. Callers either inflate, which creates the tree unattached, optionally adds it to a
 * parent and then binds it, or call bind on an existing tree. bind confirms that each child exists
 * before the instance is built, so callers can use every field without null checks.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class PayAlbumStateNoFreeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSubscriptionNoCoupon;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubscriptionNoCoupon;

  private PayAlbumStateNoFreeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSubscriptionNoCoupon, @NonNull TextView tvPrice,
      @NonNull TextView tvSubscriptionNoCoupon) {
    this.rootView = rootView;
    this.llSubscriptionNoCoupon = llSubscriptionNoCoupon;
    this.tvPrice = tvPrice;
    this.tvSubscriptionNoCoupon = tvSubscriptionNoCoupon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayAlbumStateNoFreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayAlbumStateNoFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never done by the inflater here; the optional addView below does it, and needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pay_album_state_no_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayAlbumStateNoFreeBinding bind(@NonNull View rootView) {
    int id;
    // IDs are checked in the order ll_subscription_no_coupon, tv_price, tv_subscription_no_coupon.
    // The first one that is not found breaks out with id naming it, so only one missing view is
    // reported per call.
    missingId: {
      id = R.id.ll_subscription_no_coupon;
      LinearLayout llSubscriptionNoCoupon = rootView.findViewById(id);
      if (llSubscriptionNoCoupon == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_subscription_no_coupon;
      TextView tvSubscriptionNoCoupon = rootView.findViewById(id);
      if (tvSubscriptionNoCoupon == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast fails after all three lookups succeed.
      return new PayAlbumStateNoFreeBinding((LinearLayout) rootView, llSubscriptionNoCoupon,
          tvPrice, tvSubscriptionNoCoupon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
