/*
 * Binds the dialog_user_get_coupon layout to eight required child views plus its ConstraintLayout
 * root. inflate creates the tree and always routes it through bind. bind looks up each id in a
 * fixed order and constructs the binding only after every lookup returned a view. A binding that
 * exists therefore has all fields non-null. A layout lacking any of the ids fails at bind with a
 * NullPointerException naming the first missing one.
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

public final class DialogUserGetCouponBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final AppCompatImageView ivClose;

  /**
   * Found by the id tv_coupon_data. Several fields here use names that differ from their ids, so
   * layout edits must match the ids in bind.
   */
  @NonNull
  public final AppCompatTextView couponDataText;

  @NonNull
  public final AppCompatTextView couponInfoText;

  @NonNull
  public final AppCompatTextView tvCouponNumber;

  @NonNull
  public final AppCompatTextView couponTypeText;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView tvToUser;

  /**
   * Assigns the views without checks. Only bind calls it, once all eight lookups have succeeded.
   */
  private DialogUserGetCouponBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout containerLayout, @NonNull AppCompatImageView ivClose,
      @NonNull AppCompatTextView couponDataText, @NonNull AppCompatTextView couponInfoText,
      @NonNull AppCompatTextView tvCouponNumber, @NonNull AppCompatTextView couponTypeText,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView tvToUser) {
    this.root = root;
    this.containerLayout = containerLayout;
    this.ivClose = ivClose;
    this.couponDataText = couponDataText;
    this.couponInfoText = couponInfoText;
    this.tvCouponNumber = tvCouponNumber;
    this.couponTypeText = couponTypeText;
    this.titleText = titleText;
    this.tvToUser = tvToUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogUserGetCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must not be null, or addView throws NullPointerException.
   */
  @NonNull
  public static DialogUserGetCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself, which bind requires. The parent
    // still lets the inflater build matching layout params.
    View root = inflater.inflate(R.layout.dialog_user_get_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUserGetCouponBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup jumps past the return to the error path, with id still naming that view.
    // Order matters for the report: if tv_coupon_info and tv_to_user are both missing, the message
    // names tv_coupon_info.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_coupon_data;
      AppCompatTextView couponDataText = ViewBindings.findChildViewById(rootView, id);
      if (couponDataText == null) {
        break missingId;
      }

      id = R.id.tv_coupon_info;
      AppCompatTextView couponInfoText = ViewBindings.findChildViewById(rootView, id);
      if (couponInfoText == null) {
        break missingId;
      }

      id = R.id.tv_coupon_number;
      AppCompatTextView tvCouponNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponNumber == null) {
        break missingId;
      }

      id = R.id.tv_coupon_type;
      AppCompatTextView couponTypeText = ViewBindings.findChildViewById(rootView, id);
      if (couponTypeText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_to_user;
      AppCompatTextView tvToUser = ViewBindings.findChildViewById(rootView, id);
      if (tvToUser == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eight views are found. A different
      // root type throws ClassCastException here.
      return new DialogUserGetCouponBinding((ConstraintLayout) rootView, containerLayout,
          ivClose, couponDataText, couponInfoText, tvCouponNumber, couponTypeText, titleText,
          tvToUser);
    }
    // Maps the failed numeric id to its package:type/entry name so the exception says which view
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
