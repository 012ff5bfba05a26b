/*
 * Inflates the album row layout, or wraps an already inflated view, and keeps typed references to
 * its avatar image and two text views. Both inflate overloads end in bind, which looks the
 * children up in a fixed order and either builds the immutable holder or throws with the name of
 * the first child it could not find.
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

public final class ItemCircleAppLineAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView: bind casts the root itself instead of looking up a child for it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RoundedImageView ivAlbumAvatar;

  @NonNull
  public final TextView tvAlbumInfo;

  @NonNull
  public final TextView tvAlbumTitle;

  private ItemCircleAppLineAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RoundedImageView ivAlbumAvatar,
      @NonNull TextView tvAlbumInfo, @NonNull TextView tvAlbumTitle) {
    this.rootView = rootView;
    this.container = container;
    this.ivAlbumAvatar = ivAlbumAvatar;
    this.tvAlbumInfo = tvAlbumInfo;
    this.tvAlbumTitle = tvAlbumTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleAppLineAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleAppLineAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and attaching is left to addView, so
    // passing true for the flag needs a non-null parent.
    View root = inflater.inflate(R.layout.item_circle_app_line_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleAppLineAlbumBinding bind(@NonNull View rootView) {
    // Every required child view must exist; the first missing one is reported below.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout fails with ClassCastException here, before any child
      // lookup runs.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.iv_album_avatar;
      // findViewById searches the root and its descendants; a match of another class fails this
      // assignment with ClassCastException rather than returning null.
      RoundedImageView ivAlbumAvatar = rootView.findViewById(id);
      if (ivAlbumAvatar == null) {
        break missingId;
      }

      id = R.id.tv_album_info;
      TextView tvAlbumInfo = rootView.findViewById(id);
      if (tvAlbumInfo == null) {
        break missingId;
      }

      id = R.id.tv_album_title;
      TextView tvAlbumTitle = rootView.findViewById(id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      return new ItemCircleAppLineAlbumBinding((ConstraintLayout) rootView, container, ivAlbumAvatar,
          tvAlbumInfo, tvAlbumTitle);
    }
    // id still holds the identifier that was being checked when the break happened, so
    // getResourceName turns it into the package:type/entry name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
