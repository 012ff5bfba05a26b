/*
 * Turns the activity_lecturer_home layout into one object that holds typed references to its
 * FrameLayout root and 30 child views. Either inflate method builds the view tree and passes the
 * root to bind. bind looks up each required id in a fixed order and only builds the binding once
 * every lookup has found a view. The first id that is absent ends the lookups and is reported by
 * resource name in a NullPointerException. Callers then use the public final fields instead of
 * repeated findViewById calls.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.lib_widget.PagerSlidingTabStrip;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

public final class ActivityLecturerHomeBinding implements ViewBinding {
  /**
   * This field is private and read only through getRoot. Its static type is FrameLayout because
   * bind casts the root view to that type.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final ConstraintLayout clCircle;

  @NonNull
  public final CoordinatorLayout clContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RoundedImageView ivAvatar;

  /**
   * Declared as a plain View, so this lookup accepts a view of any class that has the line id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout ll01;

  @NonNull
  public final LinearLayout ll02;

  @NonNull
  public final LinearLayout ll03;

  @NonNull
  public final LinearLayout ll04;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final AppLoadingView stateLayout;

  @NonNull
  public final RecyclerView rvCircle;

  @NonNull
  public final Space space;

  @NonNull
  public final PagerSlidingTabStrip tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvAudioCount;

  @NonNull
  public final TextView tvFansCount;

  @NonNull
  public final TextView tvFlowerCount;

  @NonNull
  public final TextView tvLecturerName;

  @NonNull
  public final TextView tvLecturerTitle;

  @NonNull
  public final TextView tvVideoCount;

  /**
   * Bound as a LinearLayout despite its tv prefix, so callers can use only LinearLayout methods on
   * it, not TextView ones such as setText.
   */
  @NonNull
  public final LinearLayout tvLivingTag;

  @NonNull
  public final TextView tvIntroduce;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The constructor is private and only the call at the end of bind reaches it. Its parameters are
   * all View subtypes, several of them the same type, so a change in their order would still
   * compile but would assign views to the wrong fields; this list and that call must be kept in
   * step.
   */
  private ActivityLecturerHomeBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull LinearLayout backBtn, @NonNull ConstraintLayout clCircle,
      @NonNull CoordinatorLayout clContainer, @NonNull ImageView ivBack,
      @NonNull RoundedImageView ivAvatar, @NonNull View line, @NonNull LinearLayout ll01,
      @NonNull LinearLayout ll02, @NonNull LinearLayout ll03, @NonNull LinearLayout ll04,
      @NonNull LinearLayout llContainer, @NonNull AppLoadingView stateLayout,
      @NonNull RecyclerView rvCircle, @NonNull Space space, @NonNull PagerSlidingTabStrip tabLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvEdit, @NonNull TextView tvFollow,
      @NonNull TextView tvAudioCount, @NonNull TextView tvFansCount,
      @NonNull TextView tvFlowerCount, @NonNull TextView tvLecturerName,
      @NonNull TextView tvLecturerTitle, @NonNull TextView tvVideoCount,
      @NonNull LinearLayout tvLivingTag, @NonNull TextView tvIntroduce, @NonNull TextView tvTitle,
      @NonNull View statusBarView, @NonNull ViewPager viewPager) {
    this.root = rootView;
    this.appBarLayout = appBarLayout;
    this.backBtn = backBtn;
    this.clCircle = clCircle;
    this.clContainer = clContainer;
    this.ivBack = ivBack;
    this.ivAvatar = ivAvatar;
    this.line = line;
    this.ll01 = ll01;
    this.ll02 = ll02;
    this.ll03 = ll03;
    this.ll04 = ll04;
    this.llContainer = llContainer;
    this.stateLayout = stateLayout;
    this.rvCircle = rvCircle;
    this.space = space;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvEdit = tvEdit;
    this.tvFollow = tvFollow;
    this.tvAudioCount = tvAudioCount;
    this.tvFansCount = tvFansCount;
    this.tvFlowerCount = tvFlowerCount;
    this.tvLecturerName = tvLecturerName;
    this.tvLecturerTitle = tvLecturerTitle;
    this.tvVideoCount = tvVideoCount;
    this.tvLivingTag = tvLivingTag;
    this.tvIntroduce = tvIntroduce;
    this.tvTitle = tvTitle;
    this.statusBarView = statusBarView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityLecturerHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are made for the root from a parent, so the view the
    // caller attaches it to decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLecturerHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that suit it, but attachToParent is
    // false here. With true, LayoutInflater would return the parent rather than the inflated root,
    // and that root is what bind needs.
    View root = inflater.inflate(R.layout.activity_lecturer_home, parent, false);
    // If attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflating and binding happen in one step, so a layout that lacks a required id fails here
    // instead of later at first use.
    return bind(root);
  }

  @NonNull
  public static ActivityLecturerHomeBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the code after the block can still read the id of the
    // lookup that failed.
    int id;
    // A break from this block jumps past the return to the code that throws. The id stays set to
    // the last lookup tried, which is the first one that failed. For example, if both iv_back and
    // line are missing, the break happens at iv_back, so only that id is named.
    missingId: {
      id = R.id.app_bar_layout;
      // findViewById searches the whole subtree, including rootView itself. Assigning its generic
      // result to a typed local inserts a cast, so a view with this id but a different class
      // causes a ClassCastException, not a break.
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back_btn;
      LinearLayout backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.cl_circle;
      ConstraintLayout clCircle = rootView.findViewById(id);
      if (clCircle == null) {
        break missingId;
      }

      id = R.id.cl_container;
      CoordinatorLayout clContainer = rootView.findViewById(id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_01;
      LinearLayout ll01 = rootView.findViewById(id);
      if (ll01 == null) {
        break missingId;
      }

      id = R.id.ll_02;
      LinearLayout ll02 = rootView.findViewById(id);
      if (ll02 == null) {
        break missingId;
      }

      id = R.id.ll_03;
      LinearLayout ll03 = rootView.findViewById(id);
      if (ll03 == null) {
        break missingId;
      }

      id = R.id.ll_04;
      LinearLayout ll04 = rootView.findViewById(id);
      if (ll04 == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.state_layout;
      AppLoadingView stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.rv_circle;
      RecyclerView rvCircle = rootView.findViewById(id);
      if (rvCircle == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = rootView.findViewById(id);
      if (space == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      PagerSlidingTabStrip tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_edit;
      TextView tvEdit = rootView.findViewById(id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_audio_count;
      TextView tvAudioCount = rootView.findViewById(id);
      if (tvAudioCount == null) {
        break missingId;
      }

      id = R.id.tv_fans_count;
      TextView tvFansCount = rootView.findViewById(id);
      if (tvFansCount == null) {
        break missingId;
      }

      id = R.id.tv_flower_count;
      TextView tvFlowerCount = rootView.findViewById(id);
      if (tvFlowerCount == null) {
        break missingId;
      }

      id = R.id.tv_lecturer_name;
      TextView tvLecturerName = rootView.findViewById(id);
      if (tvLecturerName == null) {
        break missingId;
      }

      id = R.id.tv_lecturer_title;
      TextView tvLecturerTitle = rootView.findViewById(id);
      if (tvLecturerTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_count;
      TextView tvVideoCount = rootView.findViewById(id);
      if (tvVideoCount == null) {
        break missingId;
      }

      // The resource name is spelled with a capital L, unlike the other ids, so the layout XML
      // must use exactly this spelling.
      id = R.id.tv_Living_tag;
      LinearLayout tvLivingTag = rootView.findViewById(id);
      if (tvLivingTag == null) {
        break missingId;
      }

      id = R.id.tv_introduce;
      TextView tvIntroduce = rootView.findViewById(id);
      if (tvIntroduce == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if bind is given a root that is not a
      // FrameLayout, even when every child id was found.
      return new ActivityLecturerHomeBinding((FrameLayout) rootView, appBarLayout, backBtn, clCircle,
          clContainer, ivBack, ivAvatar, line, ll01, ll02, ll03, ll04, llContainer,
          stateLayout, rvCircle, space, tabLayout, toolbar, tvEdit, tvFollow, tvAudioCount,
          tvFansCount, tvFlowerCount, tvLecturerName, tvLecturerTitle, tvVideoCount,
          tvLivingTag, tvIntroduce, tvTitle, statusBarView, viewPager);
    }
    // getResourceName turns the int id into a readable package:type/name string, so the message
    // names the view instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never see a partly bound object, and the
    // binding's non-null guarantee holds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
