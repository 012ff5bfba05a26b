/*
 * Gives typed access to the item_coupon_card_can_use layout: five text views under a
 * ConstraintLayout root. inflate builds the layout and hands its root to bind. bind resolves all
 * five children before constructing, so every instance holds non-null references and reading its
 * fields does no further searching.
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

import com.eldanex.finance.R;

public final class ItemCouponCardCanUseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvCouponData;

  @NonNull
  public final AppCompatTextView tvCouponInfo;

  @NonNull
  public final AppCompatTextView tvCouponNumber;

  @NonNull
  public final AppCompatTextView tvCouponType;

  @NonNull
  public final AppCompatTextView tvToUser;

  private ItemCouponCardCanUseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView tvCouponData, @NonNull AppCompatTextView tvCouponInfo,
      @NonNull AppCompatTextView tvCouponNumber, @NonNull AppCompatTextView tvCouponType,
      @NonNull AppCompatTextView tvToUser) {
    this.rootView = rootView;
    this.tvCouponData = tvCouponData;
    this.tvCouponInfo = tvCouponInfo;
    this.tvCouponNumber = tvCouponNumber;
    this.tvCouponType = tvCouponType;
    this.tvToUser = tvToUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponCardCanUseBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment, which leaves the caller to add
    // getRoot() wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponCardCanUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params to the inflated root. Attaching is done
    // by the explicit addView, which dereferences parent and so needs it non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_coupon_card_can_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponCardCanUseBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The block exits early on the first null lookup, so finishing it means all five views were
    // found. For example, a missing tv_to_user leaves id at R.id.tv_to_user for the error below.
    missingId: {
      id = R.id.tv_coupon_data;
      AppCompatTextView tvCouponData = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponData == null) {
        break missingId;
      }

      id = R.id.tv_coupon_info;
      AppCompatTextView tvCouponInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponInfo == null) {
        break missingId;
      }

      id = R.id.tv_coupon_number;
      AppCompatTextView tvCouponNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNumber == null) {
        break missingId;
      }

      id = R.id.tv_coupon_type;
      AppCompatTextView tvCouponType = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponType == null) {
        break missingId;
      }

      id = R.id.tv_to_user;
      AppCompatTextView tvToUser = ViewBindings.findChildViewById(rootView, id);
      if (tvToUser == null) {
        break missingId;
      }

      return new ItemCouponCardCanUseBinding((ConstraintLayout) rootView, tvCouponData,
          tvCouponInfo, tvCouponNumber, tvCouponType, tvToUser);
    }
    // getResourceName yields the id's full package:id/entry name, so the exception message names
    // the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
