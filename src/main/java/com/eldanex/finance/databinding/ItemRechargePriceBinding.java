/*
 * Binds the item_recharge_price layout: a ConstraintLayout root with one required TextView.
 * inflate builds the view and hands it to bind. bind finds the text view by id, wraps root and
 * child in a binding, or throws naming the id it could not find.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.eldanex.finance.R;

public final class ItemRechargePriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as TextView, so AppCompatTextView or any other TextView subclass under tv_price also
   * satisfies the lookup.
   */
  @NonNull
  public final TextView price;

  private ItemRechargePriceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView price) {
    this.rootView = rootView;
    this.price = price;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRechargePriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRechargePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attaching happens solely through the addView call below
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_recharge_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRechargePriceBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out to the throw after the block, and success returns from inside it.
    missingId: {
      id = R.id.tv_price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, so a layout with a different root class throws
      // ClassCastException here.
      return new ItemRechargePriceBinding((ConstraintLayout) rootView, price);
    }
    // With only one lookup, any failure reports tv_price, resolved to its full resource name
    // before being appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
