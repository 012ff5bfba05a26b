/*
 * Gives typed access to the item_home_option_function layout: a LinearLayout root with an option
 * icon, a second image view and an option name. inflate builds the tree and passes its root to
 * bind. bind resolves the three children in order and throws, naming the first missing id, if any
 * lookup returns null.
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

public final class ItemHomeOptionFunctionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgOptionsIcon;

  @NonNull
  public final ImageView ivNew;

  @NonNull
  public final TextView tvOptionsName;

  private ItemHomeOptionFunctionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgOptionsIcon, @NonNull ImageView ivNew,
      @NonNull TextView tvOptionsName) {
    this.rootView = rootView;
    this.imgOptionsIcon = imgOptionsIcon;
    this.ivNew = ivNew;
    this.tvOptionsName = tvOptionsName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeOptionFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeOptionFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params since attach is false; attachToParent set to
    // true adds the root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_home_option_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeOptionFunctionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run img_options_icon, iv_new, tv_options_name, and stop at the first miss, so a
    // layout missing both image views reports img_options_icon only.
    missingId: {
      id = R.id.img_options_icon;
      ImageView imgOptionsIcon = rootView.findViewById(id);
      if (imgOptionsIcon == null) {
        break missingId;
      }

      id = R.id.iv_new;
      // Every view is required; the layout must contain iv_new even when it is not shown, or
      // binding fails here.
      ImageView ivNew = rootView.findViewById(id);
      if (ivNew == null) {
        break missingId;
      }

      id = R.id.tv_options_name;
      TextView tvOptionsName = rootView.findViewById(id);
      if (tvOptionsName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemHomeOptionFunctionBinding((LinearLayout) rootView, imgOptionsIcon, ivNew,
          tvOptionsName);
    }
    // The message names the failed id by its resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
