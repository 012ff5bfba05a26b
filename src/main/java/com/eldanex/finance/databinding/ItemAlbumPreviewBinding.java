/*
 * Wraps a row from the item_album_preview layout, whose root is a LinearLayout, and exposes its
 * CheckBox, ImageView and RelativeLayout as fields. Both inflate overloads end in bind, which
 * resolves every child by id once, so later code reads fields instead of searching the view tree.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class ItemAlbumPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CheckBox cbSelect;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final RelativeLayout rlContainer;

  /**
   * Private so instances only come from bind, after each child has been checked as non-null.
   */
  private ItemAlbumPreviewBinding(@NonNull LinearLayout root, @NonNull CheckBox cbSelect,
      @NonNull ImageView ivPreview, @NonNull RelativeLayout rlContainer) {
    this.root = root;
    this.cbSelect = cbSelect;
    this.ivPreview = ivPreview;
    this.rlContainer = rlContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means parent only supplies layout parameters; attaching is done below and
    // then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_album_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in order and stop at the first null, leaving id on the failing lookup: with
    // cb_select and iv_preview found but rl_container absent, the exception names rl_container.
    missingId: {
      id = R.id.cb_select;
      CheckBox cbSelect = rootView.findViewById(id);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = rootView.findViewById(id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      return new ItemAlbumPreviewBinding((LinearLayout) rootView, cbSelect, ivPreview, rlContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
