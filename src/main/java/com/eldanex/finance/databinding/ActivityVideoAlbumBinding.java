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
   * Typed FrameLayout because bind casts the inflated root to it; getRoot returns this same
   * instance.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout backButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final RoundedImageView albumCover;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout qqLayout;

  /**
   * These three fields are child bindings over included layouts, not plain views. Each wraps the
   * view found under its include id.
   */
  @NonNull
  public final PayAlbumStateHaveBuyBinding haveBuyState;

  @NonNull
  public final PayAlbumStateOtherBinding otherPayState;

  @NonNull
  public final PayAlbumStateStopSellBinding stopSellState;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final AppLoadingView loadingView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView introductionText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView secondLabelText;

  @NonNull
  public final TextView numText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView viewsText;

  @NonNull
  public final TextView lessonInfoText;

  @NonNull
  public final TextView lessonListText;

  @NonNull
  public final TextView subscriptionText;

  @NonNull
  public final TextView pageTitleText;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View statusView;

  /**
   * Private, so instances come only from bind after every view and child binding was created,
   * which keeps every field non-null.
   */
  private ActivityVideoAlbumBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout backButton, @NonNull FrameLayout container,
      @NonNull ImageView avatarIcon, @NonNull RoundedImageView albumCover,
      @NonNull ImageView backIcon, @NonNull View divider, @NonNull LinearLayout qqLayout,
      @NonNull PayAlbumStateHaveBuyBinding haveBuyState,
      @NonNull PayAlbumStateOtherBinding otherPayState,
      @NonNull PayAlbumStateStopSellBinding stopSellState, @NonNull LinearLayout titleContainer,
      @NonNull AppLoadingView loadingView, @NonNull Toolbar toolbar,
      @NonNull TextView authorText, @NonNull TextView introductionText,
      @NonNull TextView labelText, @NonNull TextView secondLabelText, @NonNull TextView numText,
      @NonNull TextView titleText, @NonNull TextView viewsText, @NonNull TextView lessonInfoText,
      @NonNull TextView lessonListText, @NonNull TextView subscriptionText,
      @NonNull TextView pageTitleText, @NonNull ViewPager viewPager, @NonNull View statusView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backButton = backButton;
    this.container = container;
    this.avatarIcon = avatarIcon;
    this.albumCover = albumCover;
    this.backIcon = backIcon;
    this.divider = divider;
    this.qqLayout = qqLayout;
    this.haveBuyState = haveBuyState;
    this.otherPayState = otherPayState;
    this.stopSellState = stopSellState;
    this.titleContainer = titleContainer;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
    this.authorText = authorText;
    this.introductionText = introductionText;
    this.labelText = labelText;
    this.secondLabelText = secondLabelText;
    this.numText = numText;
    this.titleText = titleText;
    this.viewsText = viewsText;
    this.lessonInfoText = lessonInfoText;
    this.lessonListText = lessonListText;
    this.subscriptionText = subscriptionText;
    this.pageTitleText = pageTitleText;
    this.viewPager = viewPager;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of the parent, while a parent
    // still supplies layout params. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_video_album, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is searched anywhere under rootView, including rootView itself. The lookup order
   * decides which id is reported when several are missing.
   */
  @NonNull
  public static ActivityVideoAlbumBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back_btn;
      LinearLayout backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon_avatar;
      ImageView avatarIcon = rootView.findViewById(id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.id.iv_album_cover;
      RoundedImageView albumCover = rootView.findViewById(id);
      if (albumCover == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = rootView.findViewById(id);
      if (backIcon == null) {
        break missingId;
      }

      // Typed as plain View, so the layout may use any view class under this id.
      id = R.id.line;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ll_qq;
      LinearLayout qqLayout = rootView.findViewById(id);
      if (qqLayout == null) {
        break missingId;
      }

      // The include's own root must carry this id. Finding it only proves the include exists; its
      // inner views are checked by the child bind next.
      id = R.id.ll_state_have_buy;
      View haveBuyState = rootView.findViewById(id);
      if (haveBuyState == null) {
        break missingId;
      }
      // A missing view inside the include is reported by the child binding's own bind, not by the
      // missingId block here.
      PayAlbumStateHaveBuyBinding binding_haveBuyState = PayAlbumStateHaveBuyBinding.bind(haveBuyState);

      id = R.id.ll_state_pay_other;
      View otherPayState = rootView.findViewById(id);
      if (otherPayState == null) {
        break missingId;
      }
      PayAlbumStateOtherBinding binding_otherPayState = PayAlbumStateOtherBinding.bind(otherPayState);

      id = R.id.ll_state_stop_sell;
      View stopSellState = rootView.findViewById(id);
      if (stopSellState == null) {
        break missingId;
      }
      PayAlbumStateStopSellBinding binding_stopSellState = PayAlbumStateStopSellBinding.bind(stopSellState);

      id = R.id.ll_title_container;
      LinearLayout titleContainer = rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.loading_view;
      AppLoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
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

      // tv_album_label1 is bound to secondLabelText; renaming the id breaks this lookup.
      id = R.id.tv_album_label1;
      TextView secondLabelText = rootView.findViewById(id);
      if (secondLabelText == null) {
        break missingId;
      }

      id = R.id.tv_album_num;
      TextView numText = rootView.findViewById(id);
      if (numText == null) {
        break missingId;
      }

      id = R.id.tv_album_title;
      // titleText is the album title, tv_album_title. pageTitleText below is the separate
      // tv_title.
      TextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_album_views;
      TextView viewsText = rootView.findViewById(id);
      if (viewsText == null) {
        break missingId;
      }

      id = R.id.tv_lesson_info;
      TextView lessonInfoText = rootView.findViewById(id);
      if (lessonInfoText == null) {
        break missingId;
      }

      id = R.id.tv_lesson_list;
      TextView lessonListText = rootView.findViewById(id);
      if (lessonListText == null) {
        break missingId;
      }

      id = R.id.tv_subscription;
      TextView subscriptionText = rootView.findViewById(id);
      if (subscriptionText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView pageTitleText = rootView.findViewById(id);
      if (pageTitleText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_status;
      // Typed as plain View, so any view class may sit under view_status.
      View statusView = rootView.findViewById(id);
      if (statusView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a FrameLayout. The argument order must match
      // the constructor, since many parameters share the type TextView.
      return new ActivityVideoAlbumBinding((FrameLayout) rootView, appBar, backButton, container,
          avatarIcon, albumCover, backIcon, divider, qqLayout, binding_haveBuyState,
          binding_otherPayState, binding_stopSellState, titleContainer, loadingView, toolbar,
          authorText, introductionText, labelText, secondLabelText, numText, titleText, viewsText,
          lessonInfoText, lessonListText, subscriptionText, pageTitleText, viewPager, statusView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
