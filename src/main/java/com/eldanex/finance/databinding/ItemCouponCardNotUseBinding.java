/*
 * Gives typed access to the item_coupon_card_not_use layout: an image view and four text views
 * under a ConstraintLayout root. Either inflate overload inflates the layout and passes its root
 * to bind. bind returns an instance only once it has located every child, so each field is a
 * non-null view from that layout.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldanex.finance.R;

public final class ItemCouponCardNotUseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imgCouponTag;

  @NonNull
  public final AppCompatTextView tvCouponData;

  @NonNull
  public final AppCompatTextView tvCouponInfo;

  @NonNull
  public final AppCompatTextView tvCouponNumber;

  @NonNull
  public final AppCompatTextView tvCouponType;

  private ItemCouponCardNotUseBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imgCouponTag, @NonNull AppCompatTextView tvCouponData,
      @NonNull AppCompatTextView tvCouponInfo, @NonNull AppCompatTextView tvCouponNumber,
      @NonNull AppCompatTextView tvCouponType) {
    this.rootView = rootView;
    this.imgCouponTag = imgCouponTag;
    this.tvCouponData = tvCouponData;
    this.tvCouponInfo = tvCouponInfo;
    this.tvCouponNumber = tvCouponNumber;
    this.tvCouponType = tvCouponType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponCardNotUseBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): there is no parent to supply layout params and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponCardNotUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true the root is added to parent right
    // after, so parent must not be null in that case.
    View root = inflater.inflate(R.layout.item_coupon_card_not_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponCardNotUseBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups go in a fixed order, image first, and the block is left at the first one that
    // returns null. If img_coupon_tag is missing, no text view lookup runs at all and the error
    // names img_coupon_tag.
    missingId: {
      id = R.id.img_coupon_tag;
      AppCompatImageView imgCouponTag = ViewBindings.findChildViewById(rootView, id);
      if (imgCouponTag == null) {
        break missingId;
      }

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

      // The ConstraintLayout cast comes last, so a root of another type still passes the lookups
      // and then fails here with ClassCastException.
      return new ItemCouponCardNotUseBinding((ConstraintLayout) rootView, imgCouponTag,
          tvCouponData, tvCouponInfo, tvCouponNumber, tvCouponType);
    }
    // A missing child surfaces as a NullPointerException carrying the resource name, after every
    // lookup before it has already succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
