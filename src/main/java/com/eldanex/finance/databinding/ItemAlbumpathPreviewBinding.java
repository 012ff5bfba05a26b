/*
 * Wraps a row from the item_albumpath_preview layout, rooted in a LinearLayout, exposing one
 * ImageView and two TextViews. The inflate overloads build the view and hand it to bind, which
 * resolves the three children once and either returns a fully populated instance or throws.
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

public final class ItemAlbumpathPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView ivPath;

  @NonNull
  public final TextView tvPathName;

  @NonNull
  public final TextView tvPhotoNum;

  /**
   * Private; bind is the only caller, so no field can be null.
   */
  private ItemAlbumpathPreviewBinding(@NonNull LinearLayout root, @NonNull ImageView ivPath,
      @NonNull TextView tvPathName, @NonNull TextView tvPhotoNum) {
    this.root = root;
    this.ivPath = ivPath;
    this.tvPathName = tvPathName;
    this.tvPhotoNum = tvPhotoNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemAlbumpathPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumpathPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters; the explicit addView below does the attaching,
    // and the one-argument overload skips it by passing a null parent and false.
    View root = inflater.inflate(R.layout.item_albumpath_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumpathPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_path;
      ImageView ivPath = rootView.findViewById(id);
      if (ivPath == null) {
        break missingId;
      }

      id = R.id.tv_path_name;
      TextView tvPathName = rootView.findViewById(id);
      if (tvPathName == null) {
        break missingId;
      }

      // If this last lookup fails after iv_path and tv_path_name succeed, id equals
      // R.id.tv_photo_num and the exception message names that resource.
      id = R.id.tv_photo_num;
      TextView tvPhotoNum = rootView.findViewById(id);
      if (tvPhotoNum == null) {
        break missingId;
      }

      return new ItemAlbumpathPreviewBinding((LinearLayout) rootView, ivPath, tvPathName,
          tvPhotoNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
