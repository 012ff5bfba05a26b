/*
 * Holds typed references to the views of the activity_audio_album layout, so callers reach them as
 * fields instead of looking them up again and again. Control enters through inflate, which builds
 * the view tree from that layout, or through bind, which takes a tree that already exists. Both
 * paths end in bind, which looks up 32 required ids under the root in a fixed order. Four of the
 * found views are wrapped in their own binding objects before they are stored. If every lookup
 * succeeds, the private constructor stores them all; the first failed lookup ends the method with
 * a NullPointerException that names that id.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.lib_widget.circleimage.RoundedImageView;

/**
 * All fields are final and set once by the constructor, so a binding reflects the tree passed to
 * bind and keeps pointing at those same view objects for its whole life.
 */
public final class ActivityAudioAlbumBinding implements ViewBinding {
  /**
   * This is the root passed to bind, kept private and exposed through getRoot. bind casts it to
   * FrameLayout, so the layout's top view has to be one.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final CoordinatorLayout clContainer;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final RoundedImageView ivAlbumCover;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivAlbumBg;

  @NonNull
  public final ImageView ivSort;

  /**
   * Both line and line1 are typed as plain View, so only View methods are available on them
   * without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final LinearLayout llQq;

  /**
   * This field and the next three hold binding objects for sub-layouts rather than the container
   * views themselves, so callers reach those children through these objects.
   */
  @NonNull
  public final PayAlbumStateHaveBuyBinding llStateHaveBuy;

  @NonNull
  public final PayAlbumStateNoFreeBinding llStatePayNoCoupon;

  @NonNull
  public final PayAlbumStateHaveFreeBinding llStatePayWithCoupon;

  @NonNull
  public final PayAlbumStateStopSellBinding llStateStopSell;

  @NonNull
  public final LinearLayout llTitleContainer;

  @NonNull
  public final AppLoadingView stateLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAlbumReferral;

  @NonNull
  public final TextView tvAudioNum;

  @NonNull
  public final TextView tvPlayNum;

  @NonNull
  public final TextView tvAlbumTitle;

  @NonNull
  public final TextView tvAlbumTag1;

  @NonNull
  public final TextView tvAlbumTag2;

  @NonNull
  public final TextView tvLecturerName;

  @NonNull
  public final TextView tvLessonInfo;

  @NonNull
  public final TextView tvLessonList;

  @NonNull
  public final TextView tvPlayAll;

  @NonNull
  public final TextView tvSubAlbum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final View viewStatusBar;

  private ActivityAudioAlbumBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull LinearLayout backBtn, @NonNull CoordinatorLayout clContainer,
      @NonNull FrameLayout flContainer, @NonNull RoundedImageView ivAlbumCover,
      @NonNull ImageView ivBack, @NonNull ImageView ivAlbumBg, @NonNull ImageView ivSort,
      @NonNull View line, @NonNull View line1, @NonNull LinearLayout llQq,
      @NonNull PayAlbumStateHaveBuyBinding llStateHaveBuy,
      @NonNull PayAlbumStateNoFreeBinding llStatePayNoCoupon,
      @NonNull PayAlbumStateHaveFreeBinding llStatePayWithCoupon,
      @NonNull PayAlbumStateStopSellBinding llStateStopSell,
      @NonNull LinearLayout llTitleContainer, @NonNull AppLoadingView stateLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvAlbumReferral, @NonNull TextView tvAudioNum,
      @NonNull TextView tvPlayNum, @NonNull TextView tvAlbumTitle,
      @NonNull TextView tvAlbumTag1, @NonNull TextView tvAlbumTag2,
      @NonNull TextView tvLecturerName, @NonNull TextView tvLessonInfo,
      @NonNull TextView tvLessonList, @NonNull TextView tvPlayAll, @NonNull TextView tvSubAlbum,
      @NonNull TextView tvTitle, @NonNull ViewPager viewPager, @NonNull View viewStatusBar) {
    // These are plain assignments with no checks, because every null check has already happened in
    // bind before this constructor runs.
    this.rootView = rootView;
    this.appBar = appBar;
    this.backBtn = backBtn;
    this.clContainer = clContainer;
    this.flContainer = flContainer;
    this.ivAlbumCover = ivAlbumCover;
    this.ivBack = ivBack;
    this.ivAlbumBg = ivAlbumBg;
    this.ivSort = ivSort;
    this.line = line;
    this.line1 = line1;
    this.llQq = llQq;
    this.llStateHaveBuy = llStateHaveBuy;
    this.llStatePayNoCoupon = llStatePayNoCoupon;
    this.llStatePayWithCoupon = llStatePayWithCoupon;
    this.llStateStopSell = llStateStopSell;
    this.llTitleContainer = llTitleContainer;
    this.stateLayout = stateLayout;
    this.toolbar = toolbar;
    this.tvAlbumReferral = tvAlbumReferral;
    this.tvAudioNum = tvAudioNum;
    this.tvPlayNum = tvPlayNum;
    this.tvAlbumTitle = tvAlbumTitle;
    this.tvAlbumTag1 = tvAlbumTag1;
    this.tvAlbumTag2 = tvAlbumTag2;
    this.tvLecturerName = tvLecturerName;
    this.tvLessonInfo = tvLessonInfo;
    this.tvLessonList = tvLessonList;
    this.tvPlayAll = tvPlayAll;
    this.tvSubAlbum = tvSubAlbum;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view object that was passed to bind, so an activity can pass it to
    // setContentView and the fields then point into the tree that is shown.
    return rootView;
  }

  @NonNull
  public static ActivityAudioAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater does not apply the root's XML layout parameters and leaves
    // the tree unattached, so the caller attaches it, for example through setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false so the inflater never attaches the tree itself; when a parent
    // is given, it is still used to build layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_audio_album, parent, false);
    // Passing attachToParent as true requires a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding after the optional addView means the returned fields refer to the same views that
    // now sit inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAudioAlbumBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the last attempted id after a break.
    // For example, if app_bar is found but back_btn is not, id equals R.id.back_btn when the
    // exception is built.
    int id;
    // A break from this block skips the return at its end and falls through to the error path, so
    // the checks stop at the first missing view and do not gather all of them.
    missingId: {
      id = R.id.app_bar;
      // findViewById searches the root and its descendants and returns the first match, so an id
      // that appears twice in the layout resolves to whichever view the depth-first search meets
      // first.
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.back_btn;
      LinearLayout backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.cl_container;
      CoordinatorLayout clContainer = rootView.findViewById(id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.fl_container;
      FrameLayout flContainer = rootView.findViewById(id);
      if (flContainer == null) {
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

      id = R.id.iv_album_bg;
      ImageView ivAlbumBg = rootView.findViewById(id);
      if (ivAlbumBg == null) {
        break missingId;
      }

      id = R.id.iv_sort;
      ImageView ivSort = rootView.findViewById(id);
      if (ivSort == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = rootView.findViewById(id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.ll_qq;
      LinearLayout llQq = rootView.findViewById(id);
      if (llQq == null) {
        break missingId;
      }

      id = R.id.ll_state_have_buy;
      View llStateHaveBuy = rootView.findViewById(id);
      if (llStateHaveBuy == null) {
        break missingId;
      }
      // Only the returned nested binding is kept and the raw view is not stored in any field. The
      // wrapping runs as soon as the container is found, before the later lookups.
      PayAlbumStateHaveBuyBinding binding_llStateHaveBuy = PayAlbumStateHaveBuyBinding.bind(llStateHaveBuy);

      id = R.id.ll_state_pay_no_coupon;
      View llStatePayNoCoupon = rootView.findViewById(id);
      if (llStatePayNoCoupon == null) {
        break missingId;
      }
      PayAlbumStateNoFreeBinding binding_llStatePayNoCoupon = PayAlbumStateNoFreeBinding.bind(llStatePayNoCoupon);

      id = R.id.ll_state_pay_with_coupon;
      View llStatePayWithCoupon = rootView.findViewById(id);
      if (llStatePayWithCoupon == null) {
        break missingId;
      }
      PayAlbumStateHaveFreeBinding binding_llStatePayWithCoupon = PayAlbumStateHaveFreeBinding.bind(llStatePayWithCoupon);

      id = R.id.ll_state_stop_sell;
      View llStateStopSell = rootView.findViewById(id);
      if (llStateStopSell == null) {
        break missingId;
      }
      PayAlbumStateStopSellBinding binding_llStateStopSell = PayAlbumStateStopSellBinding.bind(llStateStopSell);

      id = R.id.ll_title_container;
      LinearLayout llTitleContainer = rootView.findViewById(id);
      if (llTitleContainer == null) {
        break missingId;
      }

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

      id = R.id.tv_album_referral;
      TextView tvAlbumReferral = rootView.findViewById(id);
      if (tvAlbumReferral == null) {
        break missingId;
      }

      id = R.id.tv_audio_num;
      TextView tvAudioNum = rootView.findViewById(id);
      if (tvAudioNum == null) {
        break missingId;
      }

      id = R.id.tv_play_num;
      TextView tvPlayNum = rootView.findViewById(id);
      if (tvPlayNum == null) {
        break missingId;
      }

      id = R.id.tv_album_title;
      TextView tvAlbumTitle = rootView.findViewById(id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      id = R.id.tv_album_tag1;
      TextView tvAlbumTag1 = rootView.findViewById(id);
      if (tvAlbumTag1 == null) {
        break missingId;
      }

      id = R.id.tv_album_tag2;
      TextView tvAlbumTag2 = rootView.findViewById(id);
      if (tvAlbumTag2 == null) {
        break missingId;
      }

      id = R.id.tv_lecturer_name;
      TextView tvLecturerName = rootView.findViewById(id);
      if (tvLecturerName == null) {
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

      id = R.id.tv_play_all;
      TextView tvPlayAll = rootView.findViewById(id);
      if (tvPlayAll == null) {
        break missingId;
      }

      id = R.id.tv_sub_album;
      TextView tvSubAlbum = rootView.findViewById(id);
      if (tvSubAlbum == null) {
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

      // Reached only when every lookup returned non-null. The cast throws ClassCastException if
      // the given root is not a FrameLayout, and that check comes only after all the lookups have
      // passed.
      return new ActivityAudioAlbumBinding((FrameLayout) rootView, appBar, backBtn, clContainer,
          flContainer, ivAlbumCover, ivBack, ivAlbumBg, ivSort, line, line1, llQq,
          binding_llStateHaveBuy, binding_llStatePayNoCoupon, binding_llStatePayWithCoupon,
          binding_llStateStopSell, llTitleContainer, stateLayout, toolbar, tvAlbumReferral,
          tvAudioNum, tvPlayNum, tvAlbumTitle, tvAlbumTag1, tvAlbumTag2,
          tvLecturerName, tvLessonInfo, tvLessonList, tvPlayAll, tvSubAlbum, tvTitle, viewPager,
          viewStatusBar);
    }
    // This turns the id of the first missing view into its full resource name for the exception
    // message. An example message is "Missing required view with ID:
    // com.eldanex.finance:id/tv_title".
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName throws Resources.NotFoundException instead if the id has no name in the
    // root's resources. Using NullPointerException here matches the non-null contract declared on
    // every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
