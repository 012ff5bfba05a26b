/*
 * Wraps the lecture video fragment layout, whose root is a FrameLayout, in an object that holds
 * one final reference per required child view. The inflate overloads build the view tree and pass
 * its root to bind, and bind can also be called on a tree inflated elsewhere. bind resolves ten
 * ids one after another. At the first id that is not found it stops and throws a
 * NullPointerException carrying that id's resource name, so a returned instance never holds a null
 * field.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.flexbox.FlexboxLayout;
import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;

public final class FragmentRoomLectureVideoBinding implements ViewBinding {
  /**
   * The root of the inflated tree, returned by getRoot with its concrete FrameLayout type so
   * callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final LinearLayout llNoVideo;

  @NonNull
  public final AppLoadingView stateLayout;

  @NonNull
  public final LinearLayout rlVideoDate;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvMostHot;

  @NonNull
  public final TextView tvMostNew;

  @NonNull
  public final TextView tvNoDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  private FragmentRoomLectureVideoBinding(@NonNull FrameLayout rootView,
      @NonNull FlexboxLayout flexboxLayout, @NonNull LinearLayout llNoVideo,
      @NonNull AppLoadingView stateLayout, @NonNull LinearLayout rlVideoDate,
      @NonNull RecyclerView rvList, @NonNull TextView tvMostHot, @NonNull TextView tvMostNew,
      @NonNull TextView tvNoDate, @NonNull TextView tvTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.flexboxLayout = flexboxLayout;
    this.llNoVideo = llNoVideo;
    this.stateLayout = stateLayout;
    this.rlVideoDate = rlVideoDate;
    this.rvList = rvList;
    this.tvMostHot = tvMostHot;
    this.tvMostNew = tvMostNew;
    this.tvNoDate = tvNoDate;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoomLectureVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoomLectureVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned view is the layout root; parent only
    // supplies LayoutParams. Attaching happens explicitly below, where a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.fragment_room_lecture_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoomLectureVideoBinding bind(@NonNull View rootView) {
    // Holds the id currently being resolved; a break out of the labeled block leaves it at the
    // missing view, which the code after the block reports.
    int id;
    missingId: {
      id = R.id.flexbox_layout;
      FlexboxLayout flexboxLayout = rootView.findViewById(id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.ll_no_video;
      LinearLayout llNoVideo = rootView.findViewById(id);
      if (llNoVideo == null) {
        break missingId;
      }

      id = R.id.state_layout;
      // A view with this id that is not an AppLoadingView makes the assignment fail with
      // ClassCastException instead of taking the break.
      AppLoadingView stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.rl_video_date;
      LinearLayout rlVideoDate = rootView.findViewById(id);
      if (rlVideoDate == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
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

      id = R.id.tv_no_date;
      TextView tvNoDate = rootView.findViewById(id);
      if (tvNoDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other root type throws
      // ClassCastException here, even after all lookups have passed.
      return new FragmentRoomLectureVideoBinding((FrameLayout) rootView, flexboxLayout, llNoVideo,
          stateLayout, rlVideoDate, rvList, tvMostHot, tvMostNew, tvNoDate, tvTitle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
