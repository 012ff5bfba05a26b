/*
 * Gives typed access to the views of the activity_circle_detail layout through one object made by
 * bind. The two inflate overloads inflate that layout and pass its root to bind; a caller holding
 * an already inflated root can call bind directly. bind runs 23 id lookups in a fixed order and
 * stops at the first miss, which it reports by resource name in a NullPointerException. Only when
 * every lookup succeeds does it cast the root and call the private constructor, so any instance it
 * returns has all of its fields non-null.
 */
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

public final class ActivityCircleDetailBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; the cast in bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final ImageView ivCircleHead;

  @NonNull
  public final ImageView ivBack;

  /**
   * Typed as RoundedImageView, so the view under R.id.iv_circle_bg must be that class or a
   * subclass; the generic findViewById result is cast at the assignment in bind and fails there
   * otherwise.
   */
  @NonNull
  public final RoundedImageView ivCircleBg;

  @NonNull
  public final ImageView ivCircleMenu;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final LinearLayout llEnterCircle;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final AppLoadingView stateLayout;

  @NonNull
  public final CircleTabView tabLayout;

  /**
   * This is the AppCompat Toolbar, and the platform Toolbar does not extend it, so the layout must
   * use the AppCompat class for bind to succeed.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * One of eight TextView fields, each found by its own id and null-checked separately in bind.
   */
  @NonNull
  public final TextView tvAddFansNum;

  @NonNull
  public final TextView tvCircleIntroduction;

  @NonNull
  public final TextView tvCircleType;

  @NonNull
  public final TextView tvMasterName;

  @NonNull
  public final TextView tvCircleName;

  @NonNull
  public final TextView tvViewNum;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Declared as plain View, so any view class under R.id.status_bar_view satisfies bind.
   */
  @NonNull
  public final View statusBarView;

  /**
   * Takes 24 views in the exact order bind passes them. Eight parameters are TextView, four are
   * ImageView and three are LinearLayout, so swapping two arguments of the same type would still
   * compile while wiring fields to the wrong views.
   */
  private ActivityCircleDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout backBtn, @NonNull ImageView ivCircleHead,
      @NonNull ImageView ivBack, @NonNull RoundedImageView ivCircleBg,
      @NonNull ImageView ivCircleMenu, @NonNull ImageView ivShare,
      @NonNull LinearLayout llEnterCircle, @NonNull LinearLayout llShare,
      @NonNull AppLoadingView stateLayout, @NonNull CircleTabView tabLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvAddFansNum,
      @NonNull TextView tvCircleIntroduction, @NonNull TextView tvCircleType,
      @NonNull TextView tvMasterName, @NonNull TextView tvCircleName,
      @NonNull TextView tvViewNum, @NonNull TextView tvFansNum, @NonNull TextView tvTitle,
      @NonNull ViewFlipper viewFlipper, @NonNull ViewPager viewPager, @NonNull View statusBarView) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backBtn = backBtn;
    this.ivCircleHead = ivCircleHead;
    this.ivBack = ivBack;
    this.ivCircleBg = ivCircleBg;
    this.ivCircleMenu = ivCircleMenu;
    this.ivShare = ivShare;
    this.llEnterCircle = llEnterCircle;
    this.llShare = llShare;
    this.stateLayout = stateLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvAddFansNum = tvAddFansNum;
    this.tvCircleIntroduction = tvCircleIntroduction;
    this.tvCircleType = tvCircleType;
    this.tvMasterName = tvMasterName;
    this.tvCircleName = tvCircleName;
    this.tvViewNum = tvViewNum;
    this.tvFansNum = tvFansNum;
    this.tvTitle = tvTitle;
    this.viewFlipper = viewFlipper;
    this.viewPager = viewPager;
    this.statusBarView = statusBarView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCircleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent: the root gets no container layout params and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCircleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the root by hand, so the root itself is what reaches bind.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_circle_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCircleDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup so the exception after the block can name it.
    int id;
    // Each failed check breaks out of this labeled block and skips the return. Because the lookups
    // run in sequence, only the first missing view is reported; if iv_back and tv_title are both
    // absent, the message names iv_back.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back_btn;
      LinearLayout backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.iv_circle_head;
      ImageView ivCircleHead = rootView.findViewById(id);
      if (ivCircleHead == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_circle_bg;
      RoundedImageView ivCircleBg = rootView.findViewById(id);
      if (ivCircleBg == null) {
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

      id = R.id.state_layout;
      AppLoadingView stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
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

      id = R.id.tv_circle_type;
      TextView tvCircleType = rootView.findViewById(id);
      if (tvCircleType == null) {
        break missingId;
      }

      id = R.id.tv_master_name;
      TextView tvMasterName = rootView.findViewById(id);
      if (tvMasterName == null) {
        break missingId;
      }

      id = R.id.tv_circle_name;
      TextView tvCircleName = rootView.findViewById(id);
      if (tvCircleName == null) {
        break missingId;
      }

      id = R.id.tv_view_num;
      TextView tvViewNum = rootView.findViewById(id);
      if (tvViewNum == null) {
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

      // Last of the 23 lookups, so a message naming status_bar_view means all 22 earlier views
      // were found.
      id = R.id.status_bar_view;
      View statusBarView = rootView.findViewById(id);
      if (statusBarView == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup; a root that is not a ConstraintLayout
      // passes all 23 checks and then fails at this cast with ClassCastException.
      return new ActivityCircleDetailBinding((ConstraintLayout) rootView, appBarLayout, backBtn,
          ivCircleHead, ivBack, ivCircleBg, ivCircleMenu, ivShare, llEnterCircle, llShare,
          stateLayout, tabLayout, toolbar, tvAddFansNum, tvCircleIntroduction, tvCircleType,
          tvMasterName, tvCircleName, tvViewNum, tvFansNum, tvTitle, viewFlipper, viewPager,
          statusBarView);
    }
    // Turns the int id into its package:type/entry name for the message; for example, a missing
    // tab_layout gives a name ending in id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
