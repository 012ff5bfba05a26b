/*
 * Binds the lecturer trend-more item layout, whose LinearLayout root holds TextViews with the IDs
 * tv_live_more and tv_name. Inflation passes the root to bind, which checks both IDs. The root is
 * kept twice: privately as rootView and publicly as layout.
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

public final class ItemLecturerTrendMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final TextView liveMore;

  @NonNull
  public final TextView nameText;

  private ItemLecturerTrendMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layout, @NonNull TextView liveMore, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.layout = layout;
    this.liveMore = liveMore;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLecturerTrendMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLecturerTrendMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lecturer_trend_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLecturerTrendMoreBinding bind(@NonNull View rootView) {
    // The layout field is not looked up by ID but is the root itself, so layout and getRoot()
    // return the same object. This cast runs before any lookup, so a root of the wrong type throws
    // ClassCastException before any missing view is reported.
    LinearLayout layout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_live_more;
      TextView liveMore = rootView.findViewById(id);
      if (liveMore == null) {
        break missingId;
      }

      // The tv_name view goes into nameText and tv_live_more into liveMore, so these field names
      // do not match their IDs.
      id = R.id.tv_name;
      TextView nameText = rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      return new ItemLecturerTrendMoreBinding((LinearLayout) rootView, layout, liveMore, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
