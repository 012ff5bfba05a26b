/*
 * Binds the item_about_audio layout, a ConstraintLayout root with a RoundedImageView and three
 * TextViews, to final typed fields. The inflate overloads create the layout and pass its root to
 * bind. bind exposes the root a second time as container, then looks up the four children by id in
 * order. It builds the binding only when all four exist, and otherwise throws naming the first
 * missing id.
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

public final class ItemAboutAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind assigns the root itself here rather than
   * looking up a child by id.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RoundedImageView ivAlbumCover;

  @NonNull
  public final TextView tvAlbumTitle;

  @NonNull
  public final TextView tvAlbumViews;

  @NonNull
  public final TextView tvPaidTip;

  private ItemAboutAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull RoundedImageView ivAlbumCover,
      @NonNull TextView tvAlbumTitle, @NonNull TextView tvAlbumViews, @NonNull TextView tvPaidTip) {
    this.rootView = rootView;
    this.container = container;
    this.ivAlbumCover = ivAlbumCover;
    this.tvAlbumTitle = tvAlbumTitle;
    this.tvAlbumViews = tvAlbumViews;
    this.tvPaidTip = tvPaidTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAboutAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAboutAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params. Attaching is done by addView,
    // so attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.item_about_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAboutAudioBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any lookup. A root that is not a ConstraintLayout therefore throws
      // ClassCastException even when all four children exist, and no missing-id message is
      // produced.
      ConstraintLayout container = (ConstraintLayout) rootView;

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

      // The root is cast a second time here. Both the rootView and container arguments end up
      // referring to the one root view.
      return new ItemAboutAudioBinding((ConstraintLayout) rootView, container, ivAlbumCover,
          tvAlbumTitle, tvAlbumViews, tvPaidTip);
    }
    // id holds whichever lookup broke out. For example, if tv_album_views is absent, the message
    // names tv_album_views, because iv_album_cover and tv_album_title passed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
