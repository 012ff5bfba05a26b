/*
 * Wraps the recharge_coupon layout, a LinearLayout holding a cancel button, the llCanUse and
 * llCannotUse rows with their TextViews and plain Views, a container and a RecyclerView. inflate
 * creates the tree and optionally attaches it, then bind resolves all nine children by ID before
 * the private constructor runs, so a returned binding has every field set.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class RechargeCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout llCanUse;

  @NonNull
  public final LinearLayout llCannotUse;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCanUse;

  @NonNull
  public final TextView tvCannotUse;

  /**
   * vCanUse and vCannotUse are typed as plain View, so callers get no widget-specific methods on
   * them without a cast.
   */
  @NonNull
  public final View vCanUse;

  @NonNull
  public final View vCannotUse;

  private RechargeCouponBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull LinearLayout llCanUse, @NonNull LinearLayout llCannotUse,
      @NonNull LinearLayout llContainer, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCanUse, @NonNull TextView tvCannotUse, @NonNull View vCanUse,
      @NonNull View vCannotUse) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.llCanUse = llCanUse;
    this.llCannotUse = llCannotUse;
    this.llContainer = llContainer;
    this.recyclerView = recyclerView;
    this.tvCanUse = tvCanUse;
    this.tvCannotUse = tvCannotUse;
    this.vCanUse = vCanUse;
    this.vCannotUse = vCannotUse;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout parameters on the root without
    // adding it; the explicit addView below does the attaching, and a null parent with
    // attachToParent true throws there.
    View root = inflater.inflate(R.layout.recharge_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeCouponBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and each failure jumps past the constructor with id still set
    // to the failed lookup, so only the first missing view is reported; if both ll_can_use and
    // tv_cannot_use are absent, the message names ll_can_use.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ll_can_use;
      LinearLayout llCanUse = rootView.findViewById(id);
      if (llCanUse == null) {
        break missingId;
      }

      id = R.id.ll_cannot_use;
      LinearLayout llCannotUse = rootView.findViewById(id);
      if (llCannotUse == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_can_use;
      TextView tvCanUse = rootView.findViewById(id);
      if (tvCanUse == null) {
        break missingId;
      }

      id = R.id.tv_cannot_use;
      TextView tvCannotUse = rootView.findViewById(id);
      if (tvCannotUse == null) {
        break missingId;
      }

      id = R.id.v_can_use;
      View vCanUse = rootView.findViewById(id);
      if (vCanUse == null) {
        break missingId;
      }

      id = R.id.v_cannot_use;
      View vCannotUse = rootView.findViewById(id);
      if (vCannotUse == null) {
        break missingId;
      }

      return new RechargeCouponBinding((LinearLayout) rootView, btnCancel, llCanUse, llCannotUse,
          llContainer, recyclerView, tvCanUse, tvCannotUse, vCanUse, vCannotUse);
    }
    // getResourceName gives the full package:type/entry name, so the exception text identifies the
    // layout ID rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
