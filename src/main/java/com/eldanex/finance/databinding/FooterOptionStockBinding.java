/*
 * Binds the footer_option_stock layout, a LinearLayout root with one ImageView found by
 * img_add_stock. The inflate overloads build the tree and defer to bind. bind yields an instance
 * only when that ImageView exists and otherwise throws a NullPointerException carrying the id's
 * resource name.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class FooterOptionStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addImage;

  private FooterOptionStockBinding(@NonNull LinearLayout rootView, @NonNull ImageView addImage) {
    this.rootView = rootView;
    this.addImage = addImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterOptionStockBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the tree is created detached, with no layout params taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterOptionStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footer_option_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterOptionStockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The lookup searches rootView and all its descendants, so a view carrying img_add_stock
      // anywhere in the tree satisfies it.
      id = R.id.img_add_stock;
      ImageView addImage = rootView.findViewById(id);
      if (addImage == null) {
        break missingId;
      }

      return new FooterOptionStockBinding((LinearLayout) rootView, addImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
