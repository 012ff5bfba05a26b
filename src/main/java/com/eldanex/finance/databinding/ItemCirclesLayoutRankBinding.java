/*
 * Binds the item_circles_layout_rank row. inflate builds the tree and passes its root to bind,
 * which finds nine child views by ID in a fixed order and passes them, with the root, to the
 * private constructor. The lookups match ItemCirclesLayoutBinding's, except that iv_tag, an
 * AppCompatImageView, takes the place of tv_user_enter. Any missing view ends bind with a
 * NullPointerException naming that ID, so no binding is ever returned with a null field.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class ItemCirclesLayoutRankBinding implements ViewBinding {
  /**
   * Reached through getRoot only. Its ConstraintLayout type relies on the cast made in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final RoundedImageView ivAvatar;

  /**
   * Declared as AppCompatImageView, so the layout must supply that class or a subclass under
   * iv_tag. A plain ImageView there would fail the typed assignment in bind.
   */
  @NonNull
  public final AppCompatImageView ivTag;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvViews;

  private ItemCirclesLayoutRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView ivArrow, @NonNull RoundedImageView ivAvatar,
      @NonNull AppCompatImageView ivTag, @NonNull TextView tvFans, @NonNull TextView tvInfo,
      @NonNull TextView tvTitle, @NonNull TextView tvType, @NonNull TextView tvViews) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ivArrow = ivArrow;
    this.ivAvatar = ivAvatar;
    this.ivTag = ivTag;
    this.tvFans = tvFans;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.tvViews = tvViews;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCirclesLayoutRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the row gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCirclesLayoutRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself, and the parent only supplies layout params. When
    // attachToParent is true, addView does the attaching, so the parent must then be non-null.
    View root = inflater.inflate(R.layout.item_circles_layout_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCirclesLayoutRankBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so after a break it names the view that was not found. For
    // example, if iv_tag is missing, the first three lookups pass, id is R.id.iv_tag, and tv_fans
    // through tv_views are never searched.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_tag;
      AppCompatImageView ivTag = rootView.findViewById(id);
      if (ivTag == null) {
        break missingId;
      }

      id = R.id.tv_fans;
      TextView tvFans = rootView.findViewById(id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = rootView.findViewById(id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_views;
      TextView tvViews = rootView.findViewById(id);
      if (tvViews == null) {
        break missingId;
      }

      // Reached only when no break occurred. The cast throws a ClassCastException if the root is
      // not a ConstraintLayout.
      return new ItemCirclesLayoutRankBinding((ConstraintLayout) rootView, guideline, ivArrow,
          ivAvatar, ivTag, tvFans, tvInfo, tvTitle, tvType, tvViews);
    }
    // Produces text such as "com.eldanex.finance:id/iv_tag" for the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one ID is reported per failure, namely the first absent one in the order checked above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
