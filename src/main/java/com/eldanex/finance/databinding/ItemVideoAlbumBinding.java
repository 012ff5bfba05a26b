/*
 * Binds the item_video_album layout: a ConstraintLayout row holding a Guideline, a
 * RoundedImageView cover and nine TextViews. inflate builds the tree from the layout, optionally
 * adds it to a parent, and calls bind. bind resolves all eleven children in a fixed order and
 * passes them, with the root, to the private constructor, which is the only way an instance is
 * made here. The first child that cannot be found ends binding with a NullPointerException naming
 * that id, so every field of a returned instance is non-null.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class ItemVideoAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView introductionText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView labelText2;

  @NonNull
  public final TextView numText;

  @NonNull
  public final TextView paidTipText;

  @NonNull
  public final TextView subscriptionText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView viewsText;

  /**
   * Parameters run in field order, not lookup order, so bind must pass each view to its matching
   * parameter; swapping two TextViews still compiles but binds the wrong view.
   */
  private ItemVideoAlbumBinding(@NonNull ConstraintLayout rootView, @NonNull TextView authorText,
      @NonNull RoundedImageView coverImage, @NonNull Guideline guideline,
      @NonNull TextView introductionText, @NonNull TextView labelText, @NonNull TextView labelText2,
      @NonNull TextView numText, @NonNull TextView paidTipText, @NonNull TextView subscriptionText,
      @NonNull TextView titleText, @NonNull TextView viewsText) {
    this.rootView = rootView;
    this.authorText = authorText;
    this.coverImage = coverImage;
    this.guideline = guideline;
    this.introductionText = introductionText;
    this.labelText = labelText;
    this.labelText2 = labelText2;
    this.numText = numText;
    this.paidTipText = paidTipText;
    this.subscriptionText = subscriptionText;
    this.titleText = titleText;
    this.viewsText = viewsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater does not build LayoutParams from the root's layout_
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoAlbumBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookup order decides the error report. For example, if tv_album_label2 and tv_album_num are
    // both absent, the first five lookups (guideline through tv_album_label) succeed, id is left
    // at tv_album_label2, and the message names only that one.
    missingId: {
      // The Guideline is required like the other children, so a layout without it fails to bind
      // even though it holds no content.
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_album_cover;
      RoundedImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.tv_album_author;
      TextView authorText = rootView.findViewById(id);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.tv_album_introduction;
      TextView introductionText = rootView.findViewById(id);
      if (introductionText == null) {
        break missingId;
      }

      id = R.id.tv_album_label;
      TextView labelText = rootView.findViewById(id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.tv_album_label2;
      TextView labelText2 = rootView.findViewById(id);
      if (labelText2 == null) {
        break missingId;
      }

      id = R.id.tv_album_num;
      TextView numText = rootView.findViewById(id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.tv_album_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_album_views;
      TextView viewsText = rootView.findViewById(id);
      if (viewsText == null) {
        break missingId;
      }

      id = R.id.tv_paid_tip;
      TextView paidTipText = rootView.findViewById(id);
      if (paidTipText == null) {
        break missingId;
      }

      id = R.id.tv_subscription;
      TextView subscriptionText = rootView.findViewById(id);
      if (subscriptionText == null) {
        break missingId;
      }

      // The root cast runs last, after all eleven children are found.
      return new ItemVideoAlbumBinding((ConstraintLayout) rootView, authorText, coverImage,
          guideline, introductionText, labelText, labelText2, numText, paidTipText,
          subscriptionText, titleText, viewsText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
