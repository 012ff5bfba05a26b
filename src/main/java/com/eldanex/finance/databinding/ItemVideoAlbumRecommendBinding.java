/*
 * Binds the item_video_album_recommend layout: a LinearLayout root holding three album slots. Each
 * slot is made of a ConstraintLayout container, a RoundedImageView cover, and title, views and
 * paid-tip TextViews. The slots differ only by id suffix (none, _01 and _02), and the fields
 * follow the same suffixes. inflate builds the tree, optionally attaches it and calls bind, which
 * resolves the fifteen children and hands them with the root to the constructor. A missing child
 * raises a NullPointerException naming it, and a root that is not a LinearLayout raises
 * ClassCastException.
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

public final class ItemVideoAlbumRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout container01;

  @NonNull
  public final ConstraintLayout container02;

  @NonNull
  public final RoundedImageView coverImage;

  @NonNull
  public final RoundedImageView coverImage01;

  @NonNull
  public final RoundedImageView coverImage02;

  /**
   * Refers to the same object as rootView; it is not looked up by id.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleText01;

  @NonNull
  public final TextView titleText02;

  @NonNull
  public final TextView viewsText;

  @NonNull
  public final TextView viewsText01;

  @NonNull
  public final TextView viewsText02;

  @NonNull
  public final TextView paidTipText;

  @NonNull
  public final TextView paidTipText01;

  @NonNull
  public final TextView paidTipText02;

  /**
   * Parameters are grouped by view kind, not by slot, so all three containers come before all
   * three covers. Keep this order in step with bind's call.
   */
  private ItemVideoAlbumRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ConstraintLayout container01,
      @NonNull ConstraintLayout container02, @NonNull RoundedImageView coverImage,
      @NonNull RoundedImageView coverImage01, @NonNull RoundedImageView coverImage02,
      @NonNull LinearLayout rootLayout, @NonNull TextView titleText,
      @NonNull TextView titleText01, @NonNull TextView titleText02, @NonNull TextView viewsText,
      @NonNull TextView viewsText01, @NonNull TextView viewsText02, @NonNull TextView paidTipText,
      @NonNull TextView paidTipText01, @NonNull TextView paidTipText02) {
    this.rootView = rootView;
    this.container = container;
    this.container01 = container01;
    this.container02 = container02;
    this.coverImage = coverImage;
    this.coverImage01 = coverImage01;
    this.coverImage02 = coverImage02;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.titleText01 = titleText01;
    this.titleText02 = titleText02;
    this.viewsText = viewsText;
    this.viewsText01 = viewsText01;
    this.viewsText02 = viewsText02;
    this.paidTipText = paidTipText;
    this.paidTipText01 = paidTipText01;
    this.paidTipText02 = paidTipText02;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVideoAlbumRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVideoAlbumRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_video_album_recommend, parent, false);
    // Adding the root here, rather than passing attachToRoot true to inflate, keeps root pointing
    // at this layout's LinearLayout; inflate with attachToRoot true returns the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVideoAlbumRecommendBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups go kind by kind across the slots: all containers, then all covers, then titles,
    // views and paid tips. For example, if slot _02 lacks both its container and its paid tip, the
    // error names cl_container_02, found at the third lookup, not tv_paid_tip_02.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.cl_container_01;
      ConstraintLayout container01 = rootView.findViewById(id);
      if (container01 == null) {
        break missingId;
      }

      id = R.id.cl_container_02;
      ConstraintLayout container02 = rootView.findViewById(id);
      if (container02 == null) {
        break missingId;
      }

      id = R.id.iv_album_cover;
      RoundedImageView coverImage = rootView.findViewById(id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_album_cover_01;
      RoundedImageView coverImage01 = rootView.findViewById(id);
      if (coverImage01 == null) {
        break missingId;
      }

      id = R.id.iv_album_cover_02;
      RoundedImageView coverImage02 = rootView.findViewById(id);
      if (coverImage02 == null) {
        break missingId;
      }

      // rootLayout comes from the root by a cast rather than findViewById, so it needs no null
      // check and leaves id unchanged. A root that is not a LinearLayout fails here with
      // ClassCastException, before the remaining TextView lookups run.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_album_title;
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_album_title_01;
      TextView titleText01 = rootView.findViewById(id);
      if (titleText01 == null) {
        break missingId;
      }

      id = R.id.tv_album_title_02;
      TextView titleText02 = rootView.findViewById(id);
      if (titleText02 == null) {
        break missingId;
      }

      id = R.id.tv_album_views;
      TextView viewsText = rootView.findViewById(id);
      if (viewsText == null) {
        break missingId;
      }

      id = R.id.tv_album_views_01;
      TextView viewsText01 = rootView.findViewById(id);
      if (viewsText01 == null) {
        break missingId;
      }

      id = R.id.tv_album_views_02;
      TextView viewsText02 = rootView.findViewById(id);
      if (viewsText02 == null) {
        break missingId;
      }

      id = R.id.tv_paid_tip;
      TextView paidTipText = rootView.findViewById(id);
      if (paidTipText == null) {
        break missingId;
      }

      id = R.id.tv_paid_tip_01;
      TextView paidTipText01 = rootView.findViewById(id);
      if (paidTipText01 == null) {
        break missingId;
      }

      id = R.id.tv_paid_tip_02;
      TextView paidTipText02 = rootView.findViewById(id);
      if (paidTipText02 == null) {
        break missingId;
      }

      // rootView is cast again here; it is the same object already cast to rootLayout, so both
      // fields end up equal.
      return new ItemVideoAlbumRecommendBinding((LinearLayout) rootView, container, container01,
          container02, coverImage, coverImage01, coverImage02, rootLayout, titleText, titleText01,
          titleText02, viewsText, viewsText01, viewsText02, paidTipText, paidTipText01,
          paidTipText02);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
