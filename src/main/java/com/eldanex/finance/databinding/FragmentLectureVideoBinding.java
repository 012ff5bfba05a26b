/*
 * Binds the fragment_lecture_video layout, with a RelativeLayout root, to seven typed children: a
 * flexbox container, a loading view, a RecyclerView, a nested RelativeLayout, two TextViews and a
 * ViewPager. The inflate overloads build the tree, and bind resolves the children in field order
 * before the private constructor stores them. A binding is returned only when every id resolves.
 * Otherwise bind throws naming the first absent id, so no caller ever sees a null field.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayout;
import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;

public final class FragmentLectureVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  /**
   * This field is typed as AppLoadingView but filled from the id multi_state_view. The view found
   * there is cast to AppLoadingView on assignment, so it must be one.
   */
  @NonNull
  public final AppLoadingView multiStateView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlVideoDate;

  /**
   * tvMostHot and tvMostNew come from the separate ids tv_most_hot and tv_most_new and are stored
   * independently.
   */
  @NonNull
  public final TextView tvMostHot;

  @NonNull
  public final TextView tvMostNew;

  @NonNull
  public final ViewPager viewPager;

  private FragmentLectureVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull FlexboxLayout flexboxLayout, @NonNull AppLoadingView multiStateView,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlVideoDate,
      @NonNull TextView tvMostHot, @NonNull TextView tvMostNew, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.flexboxLayout = flexboxLayout;
    this.multiStateView = multiStateView;
    this.recyclerView = recyclerView;
    this.rlVideoDate = rlVideoDate;
    this.tvMostHot = tvMostHot;
    this.tvMostNew = tvMostNew;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLectureVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLectureVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lecture_video, parent, false);
    // Attaching after an unattached inflate keeps root as the layout's own top view for bind.
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLectureVideoBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run as flexbox_layout, multi_state_view, recycler_view, rl_video_date,
    // tv_most_hot, tv_most_new, view_pager. If only tv_most_hot is absent, the first four succeed,
    // id is left at R.id.tv_most_hot, and the last two are never searched.
    missingId: {
      id = R.id.flexbox_layout;
      FlexboxLayout flexboxLayout = rootView.findViewById(id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.multi_state_view;
      AppLoadingView multiStateView = rootView.findViewById(id);
      if (multiStateView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_video_date;
      RelativeLayout rlVideoDate = rootView.findViewById(id);
      if (rlVideoDate == null) {
        break missingId;
      }

      id = R.id.tv_most_hot;
      TextView tvMostHot = rootView.findViewById(id);
      if (tvMostHot == null) {
        break missingId;
      }

      id = R.id.tv_most_new;
      TextView tvMostNew = rootView.findViewById(id);
      if (tvMostNew == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child has been found, so a wrong root
      // type shows up as ClassCastException.
      return new FragmentLectureVideoBinding((RelativeLayout) rootView, flexboxLayout, multiStateView,
          recyclerView, rlVideoDate, tvMostHot, tvMostNew, viewPager);
    }
    // The message takes the resource name of whichever id caused the break, not a fixed text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
