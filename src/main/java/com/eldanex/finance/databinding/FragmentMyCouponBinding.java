/*
 * Gives typed access to the fragment_my_coupon layout: a flexbox row, three text views and a view
 * pager under a ConstraintLayout root. Both inflate overloads build the layout and pass its root
 * to bind. bind resolves every child at once, so an instance exists only when all five views were
 * found, and its fields need no further lookup.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayout;
import com.eldanex.finance.R;

public final class FragmentMyCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final AppCompatTextView tvCouponCanUse;

  @NonNull
  public final AppCompatTextView tvCouponNotUse;

  @NonNull
  public final AppCompatTextView tvMoreCoupon;

  @NonNull
  public final ViewPager viewPager;

  private FragmentMyCouponBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout flexboxLayout, @NonNull AppCompatTextView tvCouponCanUse,
      @NonNull AppCompatTextView tvCouponNotUse, @NonNull AppCompatTextView tvMoreCoupon,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.flexboxLayout = flexboxLayout;
    this.tvCouponCanUse = tvCouponCanUse;
    this.tvCouponNotUse = tvCouponNotUse;
    this.tvMoreCoupon = tvMoreCoupon;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and the addView below does any attaching, so a caller
    // passing attachToParent true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.fragment_my_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyCouponBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first miss. If tv_coupon_not_use is absent, the
    // two views already found are discarded and id still holds R.id.tv_coupon_not_use when control
    // leaves the block.
    missingId: {
      id = R.id.flexbox_layout;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.tv_coupon_can_use;
      AppCompatTextView tvCouponCanUse = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponCanUse == null) {
        break missingId;
      }

      id = R.id.tv_coupon_not_use;
      AppCompatTextView tvCouponNotUse = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNotUse == null) {
        break missingId;
      }

      id = R.id.tv_more_coupon;
      AppCompatTextView tvMoreCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreCoupon == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast runs only after all lookups pass, and it throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentMyCouponBinding((ConstraintLayout) rootView, flexboxLayout,
          tvCouponCanUse, tvCouponNotUse, tvMoreCoupon, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
