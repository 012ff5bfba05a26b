package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.eldanex.finance.R;
import com.eldanex.lib_widget.RatioFrameLayout;
import com.eldanex.lib_widget.RatioImageView;
import com.eldanex.module_common.widget.SectionBar;
import com.eldanex.lib_widget.circleimage.RoundedImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds the views of R.layout.fragment_person. The root is a SmartRefreshLayout and is also
 * exposed as refreshLayout, so getRoot() and refreshLayout return the same object.
 */
public final class FragmentPersonBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout lecturerWalletLayout;

  @NonNull
  public final ConstraintLayout userWalletLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RoundedImageView adImage;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final RatioImageView userWalletImage;

  @NonNull
  public final ImageView walletBeansIcon;

  @NonNull
  public final ImageView walletIngotsIcon;

  @NonNull
  public final View divider;

  /**
   * This is the binding of the included person_layout, not a view. Its children are reached
   * through that binding's own fields.
   */
  @NonNull
  public final ItemPersonLayoutBinding personLayout;

  @NonNull
  public final RatioFrameLayout containerLayout;

  @NonNull
  public final SectionBar collectionBar;

  @NonNull
  public final SectionBar contactUsBar;

  @NonNull
  public final SectionBar feedbackBar;

  @NonNull
  public final SectionBar messageCenterBar;

  @NonNull
  public final SectionBar myGiftBar;

  @NonNull
  public final SectionBar openAccountBar;

  @NonNull
  public final SectionBar orderBar;

  @NonNull
  public final SectionBar systemSettingBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView lecturerRechargeText;

  @NonNull
  public final TextView recordText;

  @NonNull
  public final TextView userIdText;

  @NonNull
  public final TextView userIngotsText;

  @NonNull
  public final TextView userRechargeText;

  @NonNull
  public final TextView walletBeansNumText;

  @NonNull
  public final TextView walletIngotsNumText;

  /**
   * Every view arrives already resolved. bind is the only caller, and it returns early on the
   * first null, so no field can be null.
   */
  private FragmentPersonBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ConstraintLayout headerLayout,
      @NonNull ConstraintLayout lecturerWalletLayout, @NonNull ConstraintLayout userWalletLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull RoundedImageView adImage,
      @NonNull RoundedImageView avatarImage, @NonNull RatioImageView userWalletImage,
      @NonNull ImageView walletBeansIcon, @NonNull ImageView walletIngotsIcon, @NonNull View divider,
      @NonNull ItemPersonLayoutBinding personLayout, @NonNull RatioFrameLayout containerLayout,
      @NonNull SectionBar collectionBar, @NonNull SectionBar contactUsBar,
      @NonNull SectionBar feedbackBar, @NonNull SectionBar messageCenterBar,
      @NonNull SectionBar myGiftBar, @NonNull SectionBar openAccountBar,
      @NonNull SectionBar orderBar, @NonNull SectionBar systemSettingBar,
      @NonNull NestedScrollView scrollView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull Toolbar toolbar, @NonNull TextView lecturerRechargeText, @NonNull TextView recordText,
      @NonNull TextView userIdText, @NonNull TextView userIngotsText,
      @NonNull TextView userRechargeText, @NonNull TextView walletBeansNumText,
      @NonNull TextView walletIngotsNumText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.headerLayout = headerLayout;
    this.lecturerWalletLayout = lecturerWalletLayout;
    this.userWalletLayout = userWalletLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.adImage = adImage;
    this.avatarImage = avatarImage;
    this.userWalletImage = userWalletImage;
    this.walletBeansIcon = walletBeansIcon;
    this.walletIngotsIcon = walletIngotsIcon;
    this.divider = divider;
    this.personLayout = personLayout;
    this.containerLayout = containerLayout;
    this.collectionBar = collectionBar;
    this.contactUsBar = contactUsBar;
    this.feedbackBar = feedbackBar;
    this.messageCenterBar = messageCenterBar;
    this.myGiftBar = myGiftBar;
    this.openAccountBar = openAccountBar;
    this.orderBar = orderBar;
    this.systemSettingBar = systemSettingBar;
    this.scrollView = scrollView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.lecturerRechargeText = lecturerRechargeText;
    this.recordText = recordText;
    this.userIdText = userIdText;
    this.userIngotsText = userIngotsText;
    this.userRechargeText = userRechargeText;
    this.walletBeansNumText = walletBeansNumText;
    this.walletIngotsNumText = walletIngotsNumText;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_person, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.cl_lecturer_wallet;
      ConstraintLayout lecturerWalletLayout = rootView.findViewById(id);
      if (lecturerWalletLayout == null) {
        break missingId;
      }

      id = R.id.cl_user_wallet;
      ConstraintLayout userWalletLayout = rootView.findViewById(id);
      if (userWalletLayout == null) {
        break missingId;
      }

      id = R.id.ctl;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      RoundedImageView adImage = rootView.findViewById(id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.iv_user_wallet;
      RatioImageView userWalletImage = rootView.findViewById(id);
      if (userWalletImage == null) {
        break missingId;
      }

      id = R.id.iv_wallet_beans;
      ImageView walletBeansIcon = rootView.findViewById(id);
      if (walletBeansIcon == null) {
        break missingId;
      }

      id = R.id.iv_wallet_ingots;
      ImageView walletIngotsIcon = rootView.findViewById(id);
      if (walletIngotsIcon == null) {
        break missingId;
      }

      id = R.id.line;
      // Looked up as a plain View, so any view type under R.id.line is accepted.
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.person_layout;
      // The include's root is fetched as a plain View because only its binding is kept. The cast
      // to the included layout's type is left to the nested bind.
      View personLayout = rootView.findViewById(id);
      if (personLayout == null) {
        break missingId;
      }
      // If a view inside the include is missing, the exception from ItemPersonLayoutBinding.bind
      // propagates unchanged and names that inner view, not person_layout. The lookups after this
      // line are then never made.
      ItemPersonLayoutBinding binding_personLayout = ItemPersonLayoutBinding.bind(personLayout);

      id = R.id.rl_container;
      RatioFrameLayout containerLayout = rootView.findViewById(id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.sb_collection;
      SectionBar collectionBar = rootView.findViewById(id);
      if (collectionBar == null) {
        break missingId;
      }

      id = R.id.sb_contact_us;
      SectionBar contactUsBar = rootView.findViewById(id);
      if (contactUsBar == null) {
        break missingId;
      }

      id = R.id.sb_feedback;
      SectionBar feedbackBar = rootView.findViewById(id);
      if (feedbackBar == null) {
        break missingId;
      }

      id = R.id.sb_message_center;
      SectionBar messageCenterBar = rootView.findViewById(id);
      if (messageCenterBar == null) {
        break missingId;
      }

      id = R.id.sb_my_gift;
      SectionBar myGiftBar = rootView.findViewById(id);
      if (myGiftBar == null) {
        break missingId;
      }

      id = R.id.sb_open_account;
      SectionBar openAccountBar = rootView.findViewById(id);
      if (openAccountBar == null) {
        break missingId;
      }

      id = R.id.sb_order;
      SectionBar orderBar = rootView.findViewById(id);
      if (orderBar == null) {
        break missingId;
      }

      id = R.id.sb_system_setting;
      SectionBar systemSettingBar = rootView.findViewById(id);
      if (systemSettingBar == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so there is no lookup and id is left unchanged. A
      // root of another type throws ClassCastException here, before the remaining lookups run.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_lecturer_recharge;
      TextView lecturerRechargeText = rootView.findViewById(id);
      if (lecturerRechargeText == null) {
        break missingId;
      }

      id = R.id.tv_record;
      TextView recordText = rootView.findViewById(id);
      if (recordText == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView userIdText = rootView.findViewById(id);
      if (userIdText == null) {
        break missingId;
      }

      id = R.id.tv_user_ingots;
      TextView userIngotsText = rootView.findViewById(id);
      if (userIngotsText == null) {
        break missingId;
      }

      id = R.id.tv_user_recharge;
      TextView userRechargeText = rootView.findViewById(id);
      if (userRechargeText == null) {
        break missingId;
      }

      id = R.id.tv_wallet_beans_num;
      TextView walletBeansNumText = rootView.findViewById(id);
      if (walletBeansNumText == null) {
        break missingId;
      }

      id = R.id.tv_wallet_ingots_num;
      TextView walletIngotsNumText = rootView.findViewById(id);
      if (walletIngotsNumText == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Many neighbours share a type
      // (SectionBar, TextView, ConstraintLayout), so a swap would still compile and silently bind
      // the wrong view.
      return new FragmentPersonBinding((SmartRefreshLayout) rootView, appBar, headerLayout,
          lecturerWalletLayout, userWalletLayout, collapsingToolbar, adImage, avatarImage,
          userWalletImage, walletBeansIcon, walletIngotsIcon, divider, binding_personLayout,
          containerLayout, collectionBar, contactUsBar, feedbackBar, messageCenterBar, myGiftBar,
          openAccountBar, orderBar, systemSettingBar, scrollView, refreshLayout, toolbar,
          lecturerRechargeText, recordText, userIdText, userIngotsText, userRechargeText,
          walletBeansNumText, walletIngotsNumText);
    }
    // id holds the first lookup that failed in the order above. A nested failure from the include
    // never reaches this line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
