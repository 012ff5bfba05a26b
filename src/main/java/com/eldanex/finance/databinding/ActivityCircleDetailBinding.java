package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.finance.widget.CircleTabView;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

/**
 * View holder for R.layout.activity_circle_detail. The layout must have a ConstraintLayout root
 * and all 23 IDs below. A single absent ID makes bind() throw, so removing a view from the XML
 * means removing its lookup here too.
 */
public final class ActivityCircleDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final ImageView circleAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RoundedImageView ivCircleCover;

  @NonNull
  public final ImageView ivCircleMenu;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llEnterCircle;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final AppLoadingView loadingView;

  @NonNull
  public final CircleTabView tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAddFansNum;

  @NonNull
  public final TextView tvCircleIntroduction;

  @NonNull
  public final TextView tvCircleLabel;

  @NonNull
  public final TextView tvCircleLecture;

  @NonNull
  public final TextView tvCircleTitle;

  @NonNull
  public final TextView tvCircleViews;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View viewStatus;

  /**
   * Private; only bind() constructs this class, and only after every lookup has returned non-null.
   */
  private ActivityCircleDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull LinearLayout backBtn, @NonNull ImageView circleAvatar,
      @NonNull ImageView ivBack, @NonNull RoundedImageView ivCircleCover,
      @NonNull ImageView ivCircleMenu, @NonNull ImageView ivShare,
      @NonNull LinearLayout llEnterCircle, @NonNull LinearLayout llShare,
      @NonNull AppLoadingView loadingView, @NonNull CircleTabView tabLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvAddFansNum,
      @NonNull TextView tvCircleIntroduction, @NonNull TextView tvCircleLabel,
      @NonNull TextView tvCircleLecture, @NonNull TextView tvCircleTitle,
      @NonNull TextView tvCircleViews, @NonNull TextView tvFansNum, @NonNull TextView tvTitle,
      @NonNull ViewFlipper viewFlipper, @NonNull ViewPager viewPager, @NonNull View viewStatus) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backBtn = backBtn;
    this.circleAvatar = circleAvatar;
    this.ivBack = ivBack;
    this.ivCircleCover = ivCircleCover;
    this.ivCircleMenu = ivCircleMenu;
    this.ivShare = ivShare;
    this.llEnterCircle = llEnterCircle;
    this.llShare = llShare;
    this.loadingView = loadingView;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvAddFansNum = tvAddFansNum;
    this.tvCircleIntroduction = tvCircleIntroduction;
    this.tvCircleLabel = tvCircleLabel;
    this.tvCircleLecture = tvCircleLecture;
    this.tvCircleTitle = tvCircleTitle;
    this.tvCircleViews = tvCircleViews;
    this.tvFansNum = tvFansNum;
    this.tvTitle = tvTitle;
    this.viewFlipper = viewFlipper;
    this.viewPager = viewPager;
    this.viewStatus = viewStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCircleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params only during inflation. Attaching is done afterwards with
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static ActivityCircleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_circle_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose IDs match, such as a view inflated elsewhere. The
   * search covers rootView and its descendants.
   */
  @NonNull
  public static ActivityCircleDetailBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the step being tried, so the message after the block names the
    // view that stopped the sequence. Views are checked in this order, and the first failure wins.
    missingId: {
      id = R.id.app_bar;
      // The assignment casts to the declared type. A view with this ID but an incompatible class
      // throws ClassCastException instead of the missing-view error.
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back_btn;
      LinearLayout backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.circle_avatar;
      ImageView circleAvatar = rootView.findViewById(id);
      if (circleAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_circle_cover;
      RoundedImageView ivCircleCover = rootView.findViewById(id);
      if (ivCircleCover == null) {
        break missingId;
      }

      id = R.id.iv_circle_menu;
      ImageView ivCircleMenu = rootView.findViewById(id);
      if (ivCircleMenu == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ll_enter_circle;
      LinearLayout llEnterCircle = rootView.findViewById(id);
      if (llEnterCircle == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = rootView.findViewById(id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.loading_view;
      AppLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      CircleTabView tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_add_fans_num;
      TextView tvAddFansNum = rootView.findViewById(id);
      if (tvAddFansNum == null) {
        break missingId;
      }

      id = R.id.tv_circle_introduction;
      TextView tvCircleIntroduction = rootView.findViewById(id);
      if (tvCircleIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_circle_label;
      TextView tvCircleLabel = rootView.findViewById(id);
      if (tvCircleLabel == null) {
        break missingId;
      }

      id = R.id.tv_circle_lecture;
      TextView tvCircleLecture = rootView.findViewById(id);
      if (tvCircleLecture == null) {
        break missingId;
      }

      id = R.id.tv_circle_title;
      TextView tvCircleTitle = rootView.findViewById(id);
      if (tvCircleTitle == null) {
        break missingId;
      }

      id = R.id.tv_circle_views;
      TextView tvCircleViews = rootView.findViewById(id);
      if (tvCircleViews == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView tvFansNum = rootView.findViewById(id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_flipper;
      ViewFlipper viewFlipper = rootView.findViewById(id);
      if (viewFlipper == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_status;
      // Declared as a plain View, so any view type with this ID is accepted.
      View viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. A missing child is therefore reported
      // before a non-ConstraintLayout root would fail.
      return new ActivityCircleDetailBinding((ConstraintLayout) rootView, appBar, backBtn,
          circleAvatar, ivBack, ivCircleCover, ivCircleMenu, ivShare, llEnterCircle, llShare,
          loadingView, tabLayout, toolbar, tvAddFansNum, tvCircleIntroduction, tvCircleLabel,
          tvCircleLecture, tvCircleTitle, tvCircleViews, tvFansNum, tvTitle, viewFlipper, viewPager,
          viewStatus);
    }
    // getResourceName throws Resources.NotFoundException if id is not a known resource. That
    // cannot happen here, since every value comes from R.id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
