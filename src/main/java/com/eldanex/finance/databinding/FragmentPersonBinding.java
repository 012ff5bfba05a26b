/*
 * Binds the fragment_person layout to typed fields for its app bar, header, two wallet panels,
 * section bars, scroll view and text views. inflate builds the tree and hands the root to bind.
 * bind looks up each required child by id in a fixed order, binds one included layout through its
 * own binding class, and either constructs the binding or throws naming the first id not found.
 * The root serves twice: as rootView, returned by getRoot, and as refreshLayout, since both are
 * the same SmartRefreshLayout instance.
 */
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

public final class FragmentPersonBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * Same object as rootView. bind fills it by casting the root rather than by an id lookup, so it
   * can never be reported missing.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ConstraintLayout clLecturerWallet;

  @NonNull
  public final ConstraintLayout clUserWallet;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RoundedImageView ivAd;

  @NonNull
  public final RoundedImageView ivAvatar;

  @NonNull
  public final RatioImageView userWalletImage;

  @NonNull
  public final ImageView walletBeansIcon;

  @NonNull
  public final ImageView walletIngotsIcon;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View line;

  /**
   * Holds the binding built from the person_layout view, not the view itself.
   */
  @NonNull
  public final ItemPersonLayoutBinding personLayout;

  @NonNull
  public final RatioFrameLayout rlContainer;

  @NonNull
  public final SectionBar sbCollection;

  @NonNull
  public final SectionBar sbContactUs;

  @NonNull
  public final SectionBar sbFeedback;

  @NonNull
  public final SectionBar sbMessageCenter;

  @NonNull
  public final SectionBar sbMyGift;

  @NonNull
  public final SectionBar sbOpenAccount;

  @NonNull
  public final SectionBar sbOrder;

  @NonNull
  public final SectionBar sbSystemSetting;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar titleBar;

  @NonNull
  public final TextView tvLecturerRecharge;

  @NonNull
  public final TextView recordText;

  @NonNull
  public final TextView tvGgId;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvUserRecharge;

  @NonNull
  public final TextView tvPeas;

  @NonNull
  public final TextView tvCoins;

  @NonNull
  public final SectionBar sbCareStyle;

  /**
   * Arguments arrive in the order bind passes them, which differs from the field declaration
   * order, and refreshLayout receives the same instance as rootView. Adding a view means changing
   * this signature and the call in bind together.
   */
  private FragmentPersonBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ConstraintLayout clHeader,
      @NonNull ConstraintLayout clLecturerWallet, @NonNull ConstraintLayout clUserWallet,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull RoundedImageView ivAd,
      @NonNull RoundedImageView ivAvatar, @NonNull RatioImageView userWalletImage,
      @NonNull ImageView walletBeansIcon, @NonNull ImageView walletIngotsIcon, @NonNull View line,
      @NonNull ItemPersonLayoutBinding personLayout, @NonNull RatioFrameLayout rlContainer,
      @NonNull SectionBar sbCollection, @NonNull SectionBar sbContactUs,
      @NonNull SectionBar sbFeedback, @NonNull SectionBar sbMessageCenter,
      @NonNull SectionBar sbMyGift, @NonNull SectionBar sbOpenAccount,
      @NonNull SectionBar sbOrder, @NonNull SectionBar sbSystemSetting,
      @NonNull NestedScrollView scrollView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull Toolbar titleBar, @NonNull TextView tvLecturerRecharge, @NonNull TextView recordText,
      @NonNull TextView tvGgId, @NonNull TextView tvCoinNum,
      @NonNull TextView tvUserRecharge, @NonNull TextView tvPeas,
      @NonNull TextView tvCoins, @NonNull SectionBar sbCareStyle) {
    this.rootView = rootView;
    // sbCareStyle is assigned first although it is the last argument. The order has no effect,
    // since every field is final and set exactly once.
    this.sbCareStyle = sbCareStyle;
    this.appBarLayout = appBarLayout;
    this.clHeader = clHeader;
    this.clLecturerWallet = clLecturerWallet;
    this.clUserWallet = clUserWallet;
    this.collapsingToolbar = collapsingToolbar;
    this.ivAd = ivAd;
    this.ivAvatar = ivAvatar;
    this.userWalletImage = userWalletImage;
    this.walletBeansIcon = walletBeansIcon;
    this.walletIngotsIcon = walletIngotsIcon;
    this.line = line;
    this.personLayout = personLayout;
    this.rlContainer = rlContainer;
    this.sbCollection = sbCollection;
    this.sbContactUs = sbContactUs;
    this.sbFeedback = sbFeedback;
    this.sbMessageCenter = sbMessageCenter;
    this.sbMyGift = sbMyGift;
    this.sbOpenAccount = sbOpenAccount;
    this.sbOrder = sbOrder;
    this.sbSystemSetting = sbSystemSetting;
    this.scrollView = scrollView;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.tvLecturerRecharge = tvLecturerRecharge;
    this.recordText = recordText;
    this.tvGgId = tvGgId;
    this.tvCoinNum = tvCoinNum;
    this.tvUserRecharge = tvUserRecharge;
    this.tvPeas = tvPeas;
    this.tvCoins = tvCoins;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPersonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching, when requested, happens next and
    // needs a non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_person, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPersonBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPersonBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in the order below and stop at the first null. For example, if iv_ad is absent,
    // the break leaves id as R.id.iv_ad, nothing later is checked, and the exception names that
    // resource even if other views are also missing.
    missingId: {
      id = R.id.app_bar_layout;
      // findViewById searches the root and all its descendants, so a view with this id is found at
      // any nesting depth.
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.cl_header;
      ConstraintLayout clHeader = rootView.findViewById(id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.cl_lecturer_wallet;
      ConstraintLayout clLecturerWallet = rootView.findViewById(id);
      if (clLecturerWallet == null) {
        break missingId;
      }

      id = R.id.cl_user_wallet;
      ConstraintLayout clUserWallet = rootView.findViewById(id);
      if (clUserWallet == null) {
        break missingId;
      }

      id = R.id.ctl;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.iv_ad;
      RoundedImageView ivAd = rootView.findViewById(id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundedImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The field name differs from the id: this RatioImageView comes from iv_user_wallet.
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

      // Looked up as a plain View, so any view type with this id satisfies the check.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.person_layout;
      // The included layout is found as a plain View, and only after the null check is it handed
      // to ItemPersonLayoutBinding.bind. Any exception from that call propagates unchanged rather
      // than going through the break and the missing-id message.
      View personLayout = rootView.findViewById(id);
      if (personLayout == null) {
        break missingId;
      }
      ItemPersonLayoutBinding binding_personLayout = ItemPersonLayoutBinding.bind(personLayout);

      id = R.id.rl_container;
      RatioFrameLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      // The section bars below are assigned to SectionBar variables. A view with one of these ids
      // but a different type would fail at the assignment with a ClassCastException rather than at
      // the null check.
      id = R.id.sb_collection;
      SectionBar sbCollection = rootView.findViewById(id);
      if (sbCollection == null) {
        break missingId;
      }

      id = R.id.sb_contact_us;
      SectionBar sbContactUs = rootView.findViewById(id);
      if (sbContactUs == null) {
        break missingId;
      }

      id = R.id.sb_feedback;
      SectionBar sbFeedback = rootView.findViewById(id);
      if (sbFeedback == null) {
        break missingId;
      }

      id = R.id.sb_message_center;
      SectionBar sbMessageCenter = rootView.findViewById(id);
      if (sbMessageCenter == null) {
        break missingId;
      }

      id = R.id.sb_my_gift;
      SectionBar sbMyGift = rootView.findViewById(id);
      if (sbMyGift == null) {
        break missingId;
      }

      id = R.id.sb_open_account;
      SectionBar sbOpenAccount = rootView.findViewById(id);
      if (sbOpenAccount == null) {
        break missingId;
      }

      id = R.id.sb_order;
      SectionBar sbOrder = rootView.findViewById(id);
      if (sbOrder == null) {
        break missingId;
      }

      id = R.id.sb_system_setting;
      SectionBar sbSystemSetting = rootView.findViewById(id);
      if (sbSystemSetting == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      // The root itself is the refresh layout, so no lookup or null check is needed. If the root
      // is another type, the cast throws a ClassCastException rather than the missing-id
      // exception, and only after all earlier lookups succeed.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.title_bar;
      Toolbar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_lecturer_recharge;
      TextView tvLecturerRecharge = rootView.findViewById(id);
      if (tvLecturerRecharge == null) {
        break missingId;
      }

      // The field name differs from the id: tv_record fills recordText.
      id = R.id.tv_record;
      TextView recordText = rootView.findViewById(id);
      if (recordText == null) {
        break missingId;
      }

      id = R.id.tv_gg_id;
      TextView tvGgId = rootView.findViewById(id);
      if (tvGgId == null) {
        break missingId;
      }

      id = R.id.tv_coin_num;
      TextView tvCoinNum = rootView.findViewById(id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tv_user_recharge;
      TextView tvUserRecharge = rootView.findViewById(id);
      if (tvUserRecharge == null) {
        break missingId;
      }

      id = R.id.tv_peas;
      TextView tvPeas = rootView.findViewById(id);
      if (tvPeas == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      TextView tvCoins = rootView.findViewById(id);
      if (tvCoins == null) {
        break missingId;
      }

      // Looked up last, after every text view, so a missing sb_care_style is reported only when
      // all earlier views were found.
      id = R.id.sb_care_style;
      SectionBar sbCareStyle = rootView.findViewById(id);
      if (sbCareStyle == null) {
        break missingId;
      }


      // The root is cast a second time here for rootView; both casts yield the same object passed
      // as refreshLayout.
      return new FragmentPersonBinding((SmartRefreshLayout) rootView, appBarLayout, clHeader,
          clLecturerWallet, clUserWallet, collapsingToolbar, ivAd, ivAvatar,
          userWalletImage, walletBeansIcon, walletIngotsIcon, line, binding_personLayout,
          rlContainer, sbCollection, sbContactUs, sbFeedback, sbMessageCenter, sbMyGift,
          sbOpenAccount, sbOrder, sbSystemSetting, scrollView, refreshLayout, titleBar,
          tvLecturerRecharge, recordText, tvGgId, tvCoinNum, tvUserRecharge,
          tvPeas, tvCoins, sbCareStyle);
    }
    // Reached only through a break, with id holding the lookup that failed. getResourceName gives
    // its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
