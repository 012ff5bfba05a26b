/*
 * Binds item_my_gift, whose root is a RatioFrameLayout, and exposes its one RoundedImageView.
 * inflate creates the views and passes the root to bind, which resolves the image and builds the
 * holder, or throws if the image is absent.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.RatioFrameLayout;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class ItemMyGiftBinding implements ViewBinding {
  @NonNull
  private final RatioFrameLayout rootView;

  @NonNull
  public final RoundedImageView ivGift;

  private ItemMyGiftBinding(@NonNull RatioFrameLayout rootView,
      @NonNull RoundedImageView ivGift) {
    this.rootView = rootView;
    this.ivGift = ivGift;
  }

  @Override
  @NonNull
  public RatioFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the RatioFrameLayout root rather than the parent, which bind's
    // cast requires.
    View root = inflater.inflate(R.layout.item_my_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyGiftBinding bind(@NonNull View rootView) {
    int id;
    // A single lookup: if iv_gift is absent, the break leaves id at its value and the code below
    // throws, naming it.
    missingId: {
      id = R.id.iv_gift;
      RoundedImageView ivGift = rootView.findViewById(id);
      if (ivGift == null) {
        break missingId;
      }

      // The root cast runs last, so a root of another type fails here with ClassCastException only
      // after the image lookup.
      return new ItemMyGiftBinding((RatioFrameLayout) rootView, ivGift);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
