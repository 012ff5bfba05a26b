/*
 * Binds the lecturer rank item layout, giving callers typed access to an avatar image, three
 * LinearLayouts and paired title and fans TextViews named first, second and third. Either inflate
 * overload creates the view tree from item_lecturer_rank_layout and passes it to bind. bind looks
 * up ten child views by ID and builds the object only when all are found. The root is kept private
 * and exposed through getRoot, typed as ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;

public final class ItemLecturerRankLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llSecond;

  @NonNull
  public final LinearLayout llThird;

  @NonNull
  public final TextView tvPopularFirstFans;

  @NonNull
  public final TextView tvPopularFirstTitle;

  @NonNull
  public final TextView tvPopularSecondFans;

  @NonNull
  public final TextView tvPopularSecondTitle;

  @NonNull
  public final TextView tvPopularThirdFans;

  @NonNull
  public final TextView tvPopularThirdTitle;

  private ItemLecturerRankLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAvatar, @NonNull LinearLayout llFirst, @NonNull LinearLayout llSecond,
      @NonNull LinearLayout llThird, @NonNull TextView tvPopularFirstFans,
      @NonNull TextView tvPopularFirstTitle, @NonNull TextView tvPopularSecondFans,
      @NonNull TextView tvPopularSecondTitle, @NonNull TextView tvPopularThirdFans,
      @NonNull TextView tvPopularThirdTitle) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.llFirst = llFirst;
    this.llSecond = llSecond;
    this.llThird = llThird;
    this.tvPopularFirstFans = tvPopularFirstFans;
    this.tvPopularFirstTitle = tvPopularFirstTitle;
    this.tvPopularSecondFans = tvPopularSecondFans;
    this.tvPopularSecondTitle = tvPopularSecondTitle;
    this.tvPopularThirdFans = tvPopularThirdFans;
    this.tvPopularThirdTitle = tvPopularThirdTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLecturerRankLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and is left
    // unattached; the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLecturerRankLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_lecturer_rank_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLecturerRankLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order matters for the error: the first absent ID in this sequence is the one
    // reported, even if later ones are also missing. With both ll_second and
    // tv_popular_third_title missing, the message names ll_second.
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_first;
      LinearLayout llFirst = rootView.findViewById(id);
      if (llFirst == null) {
        break missingId;
      }

      id = R.id.ll_second;
      LinearLayout llSecond = rootView.findViewById(id);
      if (llSecond == null) {
        break missingId;
      }

      id = R.id.ll_third;
      LinearLayout llThird = rootView.findViewById(id);
      if (llThird == null) {
        break missingId;
      }

      id = R.id.tv_popular_first_fans;
      TextView tvPopularFirstFans = rootView.findViewById(id);
      if (tvPopularFirstFans == null) {
        break missingId;
      }

      id = R.id.tv_popular_first_title;
      TextView tvPopularFirstTitle = rootView.findViewById(id);
      if (tvPopularFirstTitle == null) {
        break missingId;
      }

      id = R.id.tv_popular_second_fans;
      TextView tvPopularSecondFans = rootView.findViewById(id);
      if (tvPopularSecondFans == null) {
        break missingId;
      }

      id = R.id.tv_popular_second_title;
      TextView tvPopularSecondTitle = rootView.findViewById(id);
      if (tvPopularSecondTitle == null) {
        break missingId;
      }

      id = R.id.tv_popular_third_fans;
      TextView tvPopularThirdFans = rootView.findViewById(id);
      if (tvPopularThirdFans == null) {
        break missingId;
      }

      id = R.id.tv_popular_third_title;
      TextView tvPopularThirdTitle = rootView.findViewById(id);
      if (tvPopularThirdTitle == null) {
        break missingId;
      }

      // All ten references are non-null here. The root is cast to ConstraintLayout, so binding a
      // view of another type throws ClassCastException.
      return new ItemLecturerRankLayoutBinding((ConstraintLayout) rootView, ivAvatar, llFirst,
          llSecond, llThird, tvPopularFirstFans, tvPopularFirstTitle, tvPopularSecondFans,
          tvPopularSecondTitle, tvPopularThirdFans, tvPopularThirdTitle);
    }
    // This line is reached only through a break, and the message is the fixed prefix joined to a
    // resource name ending in id/ll_second or similar. getResourceName throws
    // Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
