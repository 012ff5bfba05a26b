/*
 * Binds a paid-album item layout, exposing its rounded background image and two text views.
 * Instances come from bind, reached directly or through the inflate methods. Those methods inflate
 * item_paid_album without attaching and then add it to the parent only when asked. bind checks
 * each required child and throws, naming the first one missing.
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

public final class ItemPaidAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView; bind assigns both from the one root view.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RoundedImageView ivAlbumBg;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvPaidTip;

  private ItemPaidAlbumBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root,
      @NonNull RoundedImageView ivAlbumBg, @NonNull TextView tvAlbumName,
      @NonNull TextView tvPaidTip) {
    this.rootView = rootView;
    this.root = root;
    this.ivAlbumBg = ivAlbumBg;
    this.tvAlbumName = tvAlbumName;
    this.tvPaidTip = tvPaidTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaidAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are built for the root until it is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaidAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_paid_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaidAlbumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even when every child exists.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.iv_album_bg;
      RoundedImageView ivAlbumBg = rootView.findViewById(id);
      if (ivAlbumBg == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      TextView tvAlbumName = rootView.findViewById(id);
      if (tvAlbumName == null) {
        break missingId;
      }

      // tv_paid_tip is checked last; if both text views were missing, the message would still name
      // only tv_album_name.
      id = R.id.tv_paid_tip;
      TextView tvPaidTip = rootView.findViewById(id);
      if (tvPaidTip == null) {
        break missingId;
      }

      return new ItemPaidAlbumBinding((ConstraintLayout) rootView, root, ivAlbumBg, tvAlbumName,
          tvPaidTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
