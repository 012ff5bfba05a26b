/*
 * Wraps a row from the item_album_price layout, rooted in a ConstraintLayout, and exposes four
 * TextViews plus the root again as the layout field. Both inflate overloads call bind, which finds
 * each TextView by id and throws if any is absent, so every field of a returned instance is
 * non-null.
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

import com.eldanex.finance.R;

public final class ItemAlbumPriceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Same object as root: bind assigns it from the cast root view rather than from an id lookup.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvOriPrice;

  @NonNull
  public final TextView tvRealPrice;

  @NonNull
  public final TextView tvSentDay;

  private ItemAlbumPriceBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout layout,
      @NonNull TextView tvMonth, @NonNull TextView tvOriPrice, @NonNull TextView tvRealPrice,
      @NonNull TextView tvSentDay) {
    this.root = root;
    this.layout = layout;
    this.tvMonth = tvMonth;
    this.tvOriPrice = tvOriPrice;
    this.tvRealPrice = tvRealPrice;
    this.tvSentDay = tvSentDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAlbumPriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view; parent only gives layout parameters, and
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_album_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumPriceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even if every TextView exists.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tv_month;
      TextView tvMonth = rootView.findViewById(id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_ori_price;
      TextView tvOriPrice = rootView.findViewById(id);
      if (tvOriPrice == null) {
        break missingId;
      }

      id = R.id.tv_real_price;
      TextView tvRealPrice = rootView.findViewById(id);
      if (tvRealPrice == null) {
        break missingId;
      }

      id = R.id.tv_sent_day;
      TextView tvSentDay = rootView.findViewById(id);
      if (tvSentDay == null) {
        break missingId;
      }

      return new ItemAlbumPriceBinding((ConstraintLayout) rootView, layout, tvMonth, tvOriPrice,
          tvRealPrice, tvSentDay);
    }
    // id still holds the lookup that returned null, and its resource name goes into the message;
    // only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
