/*
 * Binds the item_room_lecturer_video layout: a ConstraintLayout root with a RoundedImageView and
 * three text views. Both inflate overloads end in bind. bind casts the root first, then resolves
 * the four children by ID, and builds the holder only when every one is found. The root reference
 * is kept both as root and as rootLayout.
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
import com.eldanex.lib_widget.circleimage.RoundedImageView;

/**
 * A view binding for the layout defined by {@code item_room_lecturer_video.xml}.
 */
public final class ItemRoomLecturerVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The root itself rather than a child found by ID, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView ivAlbumCover;

  @NonNull
  public final TextView tvAlbumTitle;

  @NonNull
  public final TextView tvAlbumViews;

  @NonNull
  public final TextView tvPaidTip;

  private ItemRoomLecturerVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull RoundedImageView ivAlbumCover,
      @NonNull TextView tvAlbumTitle, @NonNull TextView tvAlbumViews, @NonNull TextView tvPaidTip) {
    this.root = rootView;
    this.rootLayout = rootLayout;
    this.ivAlbumCover = ivAlbumCover;
    this.tvAlbumTitle = tvAlbumTitle;
    this.tvAlbumViews = tvAlbumViews;
    this.tvPaidTip = tvPaidTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRoomLecturerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomLecturerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, the root is added to parent, which must then be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.item_room_lecturer_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomLecturerVideoBinding bind(@NonNull View rootView) {
    // The root itself is also exposed as rootLayout; the first missing child is reported by its resource name.
    ConstraintLayout rootLayout = (ConstraintLayout) rootView;
    // The preceding cast runs before any lookup, so a non-ConstraintLayout root throws
    // ClassCastException before any missing child could be reported.
    int id;
    // Each lookup sets id first, so a break leaves the absent child's ID. The order
    // iv_album_cover, tv_album_title, tv_album_views, tv_paid_tip picks which one is named.
    missingId: {
      id = R.id.iv_album_cover;
      RoundedImageView ivAlbumCover = rootView.findViewById(id);
      if (ivAlbumCover == null) {
        break missingId;
      }

      id = R.id.tv_album_title;
      TextView tvAlbumTitle = rootView.findViewById(id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      id = R.id.tv_album_views;
      TextView tvAlbumViews = rootView.findViewById(id);
      if (tvAlbumViews == null) {
        break missingId;
      }

      id = R.id.tv_paid_tip;
      TextView tvPaidTip = rootView.findViewById(id);
      if (tvPaidTip == null) {
        break missingId;
      }

      // Reached only when all four children exist. The same root object fills both the root and
      // rootLayout parameters.
      return new ItemRoomLecturerVideoBinding((ConstraintLayout) rootView, rootLayout, ivAlbumCover,
          tvAlbumTitle, tvAlbumViews, tvPaidTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
