/*
 * Gives typed access to the views of the activity_video_album layout, including three included
 * sub-layouts that are exposed as their own binding objects. inflate creates the tree and passes
 * the root to bind. bind walks 27 ids in a fixed order, and for each included layout it finds the
 * container view and calls that binding's own bind. If every lookup succeeds, all fields are set
 * through the constructor. Otherwise the first id that returned null is reported in a
 * NullPointerException. Callers use the fields to fill in album details and switch between the
 * state sub-layouts.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

/**
 * 专辑页面
 */
public final class ActivityVideoAlbumBinding implements ViewBinding {
  /**
   * bind casts the view it is given to FrameLayout, so this layout's root must be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivAlbumBg;

  @NonNull
  public final RoundedImageView ivAlbumCover;

  @NonNull
  public final ImageView ivBack;

  /**
   * line and viewStatusBar are typed as plain View, so any element type with those ids is
   * accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llQq;

  /**
   * Holds a nested binding, not a view. It is built from the ll_state_have_buy element by
   * PayAlbumStateHaveBuyBinding.bind.
   */
  @NonNull
  public final PayAlbumStateHaveBuyBinding llStateHaveBuy;

  @NonNull
  public final PayAlbumStateOtherBinding llStatePayOther;

  @NonNull
  public final PayAlbumStateStopSellBinding llStateStopSell;

  @NonNull
  public final LinearLayout llTitleContainer;

  @NonNull
  public final AppLoadingView stateLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAlbumAuthor;

  @NonNull
  public final TextView tvAlbumDesc;

  @NonNull
  public final TextView tvAlbumLabel;

  /**
   * tvAlbumLabel and tvAlbumLabel1 come from two separate ids and can be set independently.
   */
  @NonNull
  public final TextView tvAlbumLabel1;

  @NonNull
  public final TextView tvAlbumNum;

  /**
   * tvAlbumName and tvTitle come from different ids (tv_album_name and tv_title), so setting one
   * does not change the other.
   */
  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvAlbumViews;

  @NonNull
  public final TextView tvLessonInfo;

  @NonNull
  public final TextView tvLessonList;

  @NonNull
  public final TextView tvSubscription;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View viewStatusBar;

  /**
   * The argument order here must match the new call at the end of bind. Many neighbouring
   * parameters share the type TextView, so the compiler will not catch two of them being swapped.
   */
  private ActivityVideoAlbumBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull LinearLayout backBtn, @NonNull FrameLayout flContainer,
      @NonNull ImageView ivAlbumBg, @NonNull RoundedImageView ivAlbumCover,
      @NonNull ImageView ivBack, @NonNull View line, @NonNull LinearLayout llQq,
      @NonNull PayAlbumStateHaveBuyBinding llStateHaveBuy,
      @NonNull PayAlbumStateOtherBinding llStatePayOther,
      @NonNull PayAlbumStateStopSellBinding llStateStopSell, @NonNull LinearLayout llTitleContainer,
      @NonNull AppLoadingView stateLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvAlbumAuthor, @NonNull TextView tvAlbumDesc,
      @NonNull TextView tvAlbumLabel, @NonNull TextView tvAlbumLabel1, @NonNull TextView tvAlbumNum,
      @NonNull TextView tvAlbumName, @NonNull TextView tvAlbumViews, @NonNull TextView tvLessonInfo,
      @NonNull TextView tvLessonList, @NonNull TextView tvSubscription,
      @NonNull TextView tvTitle, @NonNull ViewPager viewPager, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.backBtn = backBtn;
    this.flContainer = flContainer;
    this.ivAlbumBg = ivAlbumBg;
    this.ivAlbumCover = ivAlbumCover;
    this.ivBack = ivBack;
    this.line = line;
    this.llQq = llQq;
    this.llStateHaveBuy = llStateHaveBuy;
    this.llStatePayOther = llStatePayOther;
    this.llStateStopSell = llStateStopSell;
    this.llTitleContainer = llTitleContainer;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
    this.tvAlbumAuthor = tvAlbumAuthor;
    this.tvAlbumDesc = tvAlbumDesc;
    this.tvAlbumLabel = tvAlbumLabel;
    this.tvAlbumLabel1 = tvAlbumLabel1;
    this.tvAlbumNum = tvAlbumNum;
    this.tvAlbumName = tvAlbumName;
    this.tvAlbumViews = tvAlbumViews;
    this.tvLessonInfo = tvLessonInfo;
    this.tvLessonList = tvLessonList;
    this.tvSubscription = tvSubscription;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching; the parent only supplies layout params here. If
    // attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_video_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoAlbumBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.back_btn;
      LinearLayout backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.iv_album_bg;
      ImageView ivAlbumBg = rootView.findViewById(id);
      if (ivAlbumBg == null) {
        break missingId;
      }

      id = R.id.iv_album_cover;
      RoundedImageView ivAlbumCover = rootView.findViewById(id);
      if (ivAlbumCover == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_qq;
      LinearLayout llQq = rootView.findViewById(id);
      if (llQq == null) {
        break missingId;
      }

      id = R.id.ll_state_have_buy;
      // Looked up as a plain View because only its id is checked here. The nested bind call below
      // checks the views inside it.
      View llStateHaveBuy = rootView.findViewById(id);
      if (llStateHaveBuy == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups. If this included layout lacks one of
      // its own views, that inner bind throws first, and the message names the inner id rather
      // than one from this layout.
      PayAlbumStateHaveBuyBinding binding_haveBuyState = PayAlbumStateHaveBuyBinding.bind(llStateHaveBuy);

      id = R.id.ll_state_pay_other;
      View llStatePayOther = rootView.findViewById(id);
      if (llStatePayOther == null) {
        break missingId;
      }
      // Like the call above, if this included layout is missing one of its own views, the
      // exception names that inner id and the lookups after it never run.
      PayAlbumStateOtherBinding binding_otherPayState = PayAlbumStateOtherBinding.bind(llStatePayOther);

      id = R.id.ll_state_stop_sell;
      View llStateStopSell = rootView.findViewById(id);
      if (llStateStopSell == null) {
        break missingId;
      }
      PayAlbumStateStopSellBinding binding_stopSellState = PayAlbumStateStopSellBinding.bind(llStateStopSell);

      id = R.id.ll_title_container;
      LinearLayout llTitleContainer = rootView.findViewById(id);
      if (llTitleContainer == null) {
        break missingId;
      }

      // An element with id state_layout must be an AppLoadingView or a subclass; any other type
      // fails with ClassCastException on this assignment.
      id = R.id.state_layout;
      AppLoadingView stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_album_author;
      TextView tvAlbumAuthor = rootView.findViewById(id);
      if (tvAlbumAuthor == null) {
        break missingId;
      }

      id = R.id.tv_album_desc;
      TextView tvAlbumDesc = rootView.findViewById(id);
      if (tvAlbumDesc == null) {
        break missingId;
      }

      id = R.id.tv_album_label;
      TextView tvAlbumLabel = rootView.findViewById(id);
      if (tvAlbumLabel == null) {
        break missingId;
      }

      // tv_album_label1 is bound to tvAlbumLabel1; renaming the id breaks this lookup.
      id = R.id.tv_album_label1;
      TextView tvAlbumLabel1 = rootView.findViewById(id);
      if (tvAlbumLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_album_num;
      TextView tvAlbumNum = rootView.findViewById(id);
      if (tvAlbumNum == null) {
        break missingId;
      }

      id = R.id.tv_album_name;
      // tvAlbumName is the album title, tv_album_title. tvTitle below is the separate
      // tv_title.
      TextView tvAlbumName = rootView.findViewById(id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tv_album_views;
      TextView tvAlbumViews = rootView.findViewById(id);
      if (tvAlbumViews == null) {
        break missingId;
      }

      id = R.id.tv_lesson_info;
      TextView tvLessonInfo = rootView.findViewById(id);
      if (tvLessonInfo == null) {
        break missingId;
      }

      id = R.id.tv_lesson_list;
      TextView tvLessonList = rootView.findViewById(id);
      if (tvLessonList == null) {
        break missingId;
      }

      id = R.id.tv_subscription;
      TextView tvSubscription = rootView.findViewById(id);
      if (tvSubscription == null) {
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

      id = R.id.view_status_bar;
      View viewStatusBar = rootView.findViewById(id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Reached only when all 27 lookups and the three nested binds succeed. The three nested
      // bindings are passed where their fields expect them, in the middle of the list.
      return new ActivityVideoAlbumBinding((FrameLayout) rootView, appBarLayout, backBtn, flContainer,
          ivAlbumBg, ivAlbumCover, ivBack, line, llQq, binding_haveBuyState,
          binding_otherPayState, binding_stopSellState, llTitleContainer, stateLayout, toolbar,
          tvAlbumAuthor, tvAlbumDesc, tvAlbumLabel, tvAlbumLabel1, tvAlbumNum, tvAlbumName, tvAlbumViews,
          tvLessonInfo, tvLessonList, tvSubscription, tvTitle, viewPager, viewStatusBar);
    }
    // Example: if only tv_title is missing, every earlier lookup succeeds and id holds
    // R.id.tv_title at the break. getResourceName then gives package:id/tv_title, which is added
    // to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
