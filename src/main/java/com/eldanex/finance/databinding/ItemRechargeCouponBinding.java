/*
 * Holds typed references to the views of the item_recharge_coupon layout: a check box, two
 * LinearLayout containers and four text views. Callers either inflate the layout through one of
 * the two inflate overloads, both of which end in bind, or pass an already inflated view straight
 * to bind. bind looks up every child by ID and then either builds the holder or throws an
 * exception that names the first view it could not find. All fields are final, so a binding always
 * points at the same views.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

/**
 * A view binding for the layout defined by {@code item_recharge_coupon.xml}.
 */
public final class ItemRechargeCouponBinding implements ViewBinding {
  /**
   * The top-level view returned by getRoot. bind casts the supplied view to LinearLayout, so a
   * root of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final LinearLayout llContainer1;

  @NonNull
  public final TextView tvCouponCount;

  @NonNull
  public final TextView tvCouponDesc;

  @NonNull
  public final TextView tvCouponName;

  @NonNull
  public final TextView tvEndTime;

  private ItemRechargeCouponBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbSelect,
      @NonNull LinearLayout llContainer, @NonNull LinearLayout llContainer1,
      @NonNull TextView tvCouponCount, @NonNull TextView tvCouponDesc,
      @NonNull TextView tvCouponName, @NonNull TextView tvEndTime) {
    this.root = rootView;
    this.cbSelect = cbSelect;
    this.llContainer = llContainer;
    this.llContainer1 = llContainer1;
    this.tvCouponCount = tvCouponCount;
    this.tvCouponDesc = tvCouponDesc;
    this.tvCouponName = tvCouponName;
    this.tvEndTime = tvEndTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRechargeCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargeCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but false is given for attaching, so the inflater can build
    // LayoutParams from the parent while the explicit addView below does the attaching. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_recharge_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargeCouponBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // id always holds the ID of the most recent lookup, so a break after a failed lookup leaves
    // the missing view's ID for the message. If several views are absent, this fixed order decides
    // which one is named: cb_select is checked first and tv_end_time last.
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = rootView.findViewById(id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.ll_container1;
      LinearLayout llContainer1 = rootView.findViewById(id);
      if (llContainer1 == null) {
        break missingId;
      }

      id = R.id.tv_coupon_count;
      TextView tvCouponCount = rootView.findViewById(id);
      if (tvCouponCount == null) {
        break missingId;
      }

      id = R.id.tv_coupon_desc;
      TextView tvCouponDesc = rootView.findViewById(id);
      if (tvCouponDesc == null) {
        break missingId;
      }

      id = R.id.tv_coupon_name;
      TextView tvCouponName = rootView.findViewById(id);
      if (tvCouponName == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      return new ItemRechargeCouponBinding((LinearLayout) rootView, cbSelect, llContainer,
          llContainer1, tvCouponCount, tvCouponDesc, tvCouponName, tvEndTime);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full resource
    // name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
