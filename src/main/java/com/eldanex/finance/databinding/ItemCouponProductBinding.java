/*
 * Gives typed access to the item_coupon_product layout, whose root is a CardView holding four text
 * views. inflate builds the layout and delegates to bind. bind finds each child and only then
 * wraps them with the root, so an instance always carries all four views.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldanex.finance.R;

public final class ItemCouponProductBinding implements ViewBinding {
  /**
   * Typed as CardView, so getRoot returns that type directly and callers need no cast. bind casts
   * the root it receives to match.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView tvGoPay;

  @NonNull
  public final AppCompatTextView tvProductName;

  @NonNull
  public final AppCompatTextView tvTeachersName;

  @NonNull
  public final AppCompatTextView tvTeamName;

  private ItemCouponProductBinding(@NonNull CardView rootView, @NonNull AppCompatTextView tvGoPay,
      @NonNull AppCompatTextView tvProductName, @NonNull AppCompatTextView tvTeachersName,
      @NonNull AppCompatTextView tvTeamName) {
    this.rootView = rootView;
    this.tvGoPay = tvGoPay;
    this.tvProductName = tvProductName;
    this.tvTeachersName = tvTeachersName;
    this.tvTeamName = tvTeamName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCouponProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCouponProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. The addView call below attaches instead,
    // and it requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_coupon_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCouponProductBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Stops at the first child not found. For example, a missing tv_product_name ends the search
    // after tv_go_pay, with id set to R.id.tv_product_name.
    missingId: {
      id = R.id.tv_go_pay;
      AppCompatTextView tvGoPay = ViewBindings.findChildViewById(rootView, id);
      if (tvGoPay == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      AppCompatTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_teachers_name;
      AppCompatTextView tvTeachersName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeachersName == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      AppCompatTextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      // A root that is not a CardView fails here with ClassCastException, after the four lookups
      // have succeeded.
      return new ItemCouponProductBinding((CardView) rootView, tvGoPay, tvProductName,
          tvTeachersName, tvTeamName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
