/*
 * Wraps the item_home_stick_head layout, exposing its LinearLayout root twice, as getRoot() and as
 * contentView, along with three text views found by ID. inflate produces the view tree, and bind
 * checks that each text view is present before building the holder. A missing one ends in a
 * NullPointerException naming its ID.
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

public final class ItemHomeStickHeadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the same object as rootView, since bind casts the root itself instead of searching for a
   * child.
   */
  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView line;

  @NonNull
  public final TextView liveMore;

  @NonNull
  public final TextView stockName;

  private ItemHomeStickHeadBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentView, @NonNull TextView line, @NonNull TextView liveMore,
      @NonNull TextView stockName) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.line = line;
    this.liveMore = liveMore;
    this.stockName = stockName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeStickHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeStickHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_home_stick_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeStickHeadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is no findViewById here: the root must be a LinearLayout, or this cast throws
      // ClassCastException before any child lookup.
      LinearLayout contentView = (LinearLayout) rootView;

      // Lookups go tv_line, tv_live_more, tv_stock_name, and the first absent one is the one
      // reported.
      TextView line = rootView.findViewById(R.id.tv_line);
      if (line == null) {
        id = R.id.tv_line;
        break missingId;
      }
      TextView liveMore = rootView.findViewById(R.id.tv_live_more);
      if (liveMore == null) {
        id = R.id.tv_live_more;
        break missingId;
      }
      TextView stockName = rootView.findViewById(R.id.tv_stock_name);
      if (stockName == null) {
        id = R.id.tv_stock_name;
        break missingId;
      }
      return new ItemHomeStickHeadBinding((LinearLayout) rootView, contentView, line, liveMore,
          stockName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
