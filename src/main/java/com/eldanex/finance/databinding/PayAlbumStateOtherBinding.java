/*
 * Binds the pay_album_state_other layout, exposing its LinearLayout root and two TextViews.
 * inflate builds the tree unattached, optionally adds it to a parent and delegates to bind, which
 * looks up both children before constructing the instance.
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

public final class PayAlbumStateOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPriceList;

  @NonNull
  public final TextView tvSubscriptionOther;

  private PayAlbumStateOtherBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPriceList, @NonNull TextView tvSubscriptionOther) {
    this.rootView = rootView;
    this.tvPriceList = tvPriceList;
    this.tvSubscriptionOther = tvSubscriptionOther;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayAlbumStateOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayAlbumStateOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pay_album_state_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayAlbumStateOtherBinding bind(@NonNull View rootView) {
    int id;
    // tv_price_list is checked before tv_subscription_other. The first lookup that returns null
    // breaks out with id holding that ID for the error below.
    missingId: {
      id = R.id.tv_price_list;
      TextView tvPriceList = rootView.findViewById(id);
      if (tvPriceList == null) {
        break missingId;
      }

      id = R.id.tv_subscription_other;
      TextView tvSubscriptionOther = rootView.findViewById(id);
      if (tvSubscriptionOther == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if the tree has a different
      // root type.
      return new PayAlbumStateOtherBinding((LinearLayout) rootView, tvPriceList,
          tvSubscriptionOther);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
