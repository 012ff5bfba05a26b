/*
 * Holds the LinearLayout root of the empty_option_stock layout and its single ImageView found by
 * img_add_stock. inflate creates the tree and passes it to bind, which returns an instance only if
 * that ImageView is present and otherwise throws a NullPointerException naming the id.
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

public final class EmptyOptionStockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView addImage;

  private EmptyOptionStockBinding(@NonNull LinearLayout rootView, @NonNull ImageView addImage) {
    this.rootView = rootView;
    this.addImage = addImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyOptionStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyOptionStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is a separate addView step, which
    // needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.empty_option_stock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyOptionStockBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.img_add_stock;
      ImageView addImage = rootView.findViewById(id);
      if (addImage == null) {
        break missingId;
      }

      // bind needs the LinearLayout root itself; passing a view of any other type throws
      // ClassCastException here.
      return new EmptyOptionStockBinding((LinearLayout) rootView, addImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
