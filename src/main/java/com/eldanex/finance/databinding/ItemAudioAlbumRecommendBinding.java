/*
 * Wraps the item_audio_album_recommend layout, a LinearLayout root holding three ConstraintLayout
 * containers and three sets of album cover, title, view count and paid tip views, so callers reach
 * each child through a final field instead of looking it up. Both inflate overloads end in bind,
 * which finds every child by id from the root once and passes them all to the private constructor.
 * A binding exists only when all fifteen children were found; otherwise bind throws, naming the
 * first absent id.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class ItemAudioAlbumRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clContainer01;

  @NonNull
  public final ConstraintLayout clContainer02;

  @NonNull
  public final RoundedImageView ivAlbumCover;

  @NonNull
  public final RoundedImageView ivAlbumCover01;

  @NonNull
  public final RoundedImageView ivAlbumCover02;

  /**
   * The same object as rootView, cast in bind, but public, while rootView is reached only through
   * getRoot.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvAlbumTitle;

  @NonNull
  public final TextView tvAlbumTitle01;

  @NonNull
  public final TextView tvAlbumTitle02;

  @NonNull
  public final TextView tvAlbumViews;

  @NonNull
  public final TextView tvAlbumViews01;

  @NonNull
  public final TextView tvAlbumViews02;

  @NonNull
  public final TextView tvPaidTip;

  @NonNull
  public final TextView tvPaidTip01;

  @NonNull
  public final TextView tvPaidTip02;

  /**
   * Private, so bind is the only way to build a binding; it stores the references as given and
   * does no lookup or check of its own.
   */
  private ItemAudioAlbumRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull ConstraintLayout clContainer01,
      @NonNull ConstraintLayout clContainer02, @NonNull RoundedImageView ivAlbumCover,
      @NonNull RoundedImageView ivAlbumCover01, @NonNull RoundedImageView ivAlbumCover02,
      @NonNull LinearLayout root, @NonNull TextView tvAlbumTitle, @NonNull TextView tvAlbumTitle01,
      @NonNull TextView tvAlbumTitle02, @NonNull TextView tvAlbumViews,
      @NonNull TextView tvAlbumViews01, @NonNull TextView tvAlbumViews02,
      @NonNull TextView tvPaidTip, @NonNull TextView tvPaidTip01, @NonNull TextView tvPaidTip02) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clContainer01 = clContainer01;
    this.clContainer02 = clContainer02;
    this.ivAlbumCover = ivAlbumCover;
    this.ivAlbumCover01 = ivAlbumCover01;
    this.ivAlbumCover02 = ivAlbumCover02;
    this.root = root;
    this.tvAlbumTitle = tvAlbumTitle;
    this.tvAlbumTitle01 = tvAlbumTitle01;
    this.tvAlbumTitle02 = tvAlbumTitle02;
    this.tvAlbumViews = tvAlbumViews;
    this.tvAlbumViews01 = tvAlbumViews01;
    this.tvAlbumViews02 = tvAlbumViews02;
    this.tvPaidTip = tvPaidTip;
    this.tvPaidTip01 = tvPaidTip01;
    this.tvPaidTip02 = tvPaidTip02;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from one; use the three-argument form when the
   * future parent is known.
   */
  @NonNull
  public static ItemAudioAlbumRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioAlbumRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches. The parent is given only so the root's
    // layout params are resolved against it, and attaching is done below by hand so that bind
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_audio_album_recommend, parent, false);
    // A true flag with a null parent throws NullPointerException here, so attachToParent needs a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses findViewById, which searches rootView and its descendants, in the fixed order below; the
   * first null ends the search.
   */
  @NonNull
  public static ItemAudioAlbumRecommendBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id so it can be reported.
    int id;
    // A break skips the return and falls through to the throw, with id still holding the id just
    // looked up. Example: if cl_container and cl_container_01 are found but cl_container_02 is
    // not, id is R.id.cl_container_02 when the block ends.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = rootView.findViewById(id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_container_01;
      ConstraintLayout clContainer01 = rootView.findViewById(id);
      if (clContainer01 == null) {
        break missingId;
      }

      id = R.id.cl_container_02;
      ConstraintLayout clContainer02 = rootView.findViewById(id);
      if (clContainer02 == null) {
        break missingId;
      }

      id = R.id.iv_album_cover;
      RoundedImageView ivAlbumCover = rootView.findViewById(id);
      if (ivAlbumCover == null) {
        break missingId;
      }

      id = R.id.iv_album_cover_01;
      RoundedImageView ivAlbumCover01 = rootView.findViewById(id);
      if (ivAlbumCover01 == null) {
        break missingId;
      }

      id = R.id.iv_album_cover_02;
      RoundedImageView ivAlbumCover02 = rootView.findViewById(id);
      if (ivAlbumCover02 == null) {
        break missingId;
      }

      // Not a lookup: the root itself is cast, so a root that is not a LinearLayout throws
      // ClassCastException here, after the first six lookups have already passed.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tv_album_title;
      TextView tvAlbumTitle = rootView.findViewById(id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      id = R.id.tv_album_title_01;
      TextView tvAlbumTitle01 = rootView.findViewById(id);
      if (tvAlbumTitle01 == null) {
        break missingId;
      }

      id = R.id.tv_album_title_02;
      TextView tvAlbumTitle02 = rootView.findViewById(id);
      if (tvAlbumTitle02 == null) {
        break missingId;
      }

      id = R.id.tv_album_views;
      TextView tvAlbumViews = rootView.findViewById(id);
      if (tvAlbumViews == null) {
        break missingId;
      }

      id = R.id.tv_album_views_01;
      TextView tvAlbumViews01 = rootView.findViewById(id);
      if (tvAlbumViews01 == null) {
        break missingId;
      }

      id = R.id.tv_album_views_02;
      TextView tvAlbumViews02 = rootView.findViewById(id);
      if (tvAlbumViews02 == null) {
        break missingId;
      }

      id = R.id.tv_paid_tip;
      TextView tvPaidTip = rootView.findViewById(id);
      if (tvPaidTip == null) {
        break missingId;
      }

      id = R.id.tv_paid_tip_01;
      TextView tvPaidTip01 = rootView.findViewById(id);
      if (tvPaidTip01 == null) {
        break missingId;
      }

      id = R.id.tv_paid_tip_02;
      TextView tvPaidTip02 = rootView.findViewById(id);
      if (tvPaidTip02 == null) {
        break missingId;
      }

      return new ItemAudioAlbumRecommendBinding((LinearLayout) rootView, clContainer, clContainer01,
          clContainer02, ivAlbumCover, ivAlbumCover01, ivAlbumCover02, root, tvAlbumTitle,
          tvAlbumTitle01, tvAlbumTitle02, tvAlbumViews, tvAlbumViews01, tvAlbumViews02, tvPaidTip,
          tvPaidTip01, tvPaidTip02);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
