/*
 * Binds the item_search_title layout, whose LinearLayout root holds an iv_clean ImageView and a
 * tv_title TextView. The inflate overloads create the tree and delegate to bind, which resolves
 * both children in order and builds a holder with final fields. Because the id of each lookup is
 * kept, a failure names the first absent child.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class ItemSearchTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cleanIconView;

  @NonNull
  public final TextView titleView;

  private ItemSearchTitleBinding(@NonNull LinearLayout rootView, @NonNull ImageView cleanIconView,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.cleanIconView = cleanIconView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_title, parent, false);
    // When attachToParent is true the parent must be non-null, since it is dereferenced here; the
    // one-argument inflate always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchTitleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up and is reported if that view is missing.
    int id;
    missingId: {
      id = R.id.iv_clean;
      ImageView cleanIconView = rootView.findViewById(id);
      // Lookups run in a fixed order: if both children are absent, the reported id is iv_clean,
      // because the break happens before tv_title is tried.
      if (cleanIconView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      return new ItemSearchTitleBinding((LinearLayout) rootView, cleanIconView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
