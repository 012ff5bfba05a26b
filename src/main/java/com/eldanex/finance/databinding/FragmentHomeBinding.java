/*
 * Binds the fragment_home layout, a RelativeLayout root, to eighteen public final child views. The
 * inflate overloads produce the tree and pass it to bind. bind resolves the children one by one in
 * the order the fields are declared and stops at the first absent id, reporting its resource name
 * in a NullPointerException. Only when all eighteen are found does it call the private
 * constructor, so a returned binding has every field set and getRoot returns the exact view bind
 * was given.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.eldanex.finance.R;
import com.eldanex.lib_widget.PagerSlidingTabStrip;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Exposed through getRoot with its RelativeLayout type, so callers need no cast; bind requires
   * the inflated root to be of this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapseActionView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ImageView imgMessage;

  /**
   * imgMessage and imgMessage01 come from the distinct ids img_message and img_message_01 and are
   * stored independently, as are the ivSearchIcon pair and the viewNew pair below.
   */
  @NonNull
  public final ImageView imgMessage01;

  @NonNull
  public final ImageView imgAdFloat;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSearchIcon;

  @NonNull
  public final ImageView ivSearchIcon01;

  /**
   * This field is typed as FrameLayout, so the view with id ll_ad_container must be a FrameLayout.
   * The assignment from findViewById casts to the declared type and would throw ClassCastException
   * otherwise.
   */
  @NonNull
  public final FrameLayout llAdContainer;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final PagerSlidingTabStrip tlTabLayout;

  @NonNull
  public final TextView tvSearchHint;

  /**
   * viewNew, viewNew01 and viewStatus are plain View fields, so any widget type under their ids
   * binds without a cast failure.
   */
  @NonNull
  public final View viewNew;

  @NonNull
  public final View viewNew01;

  @NonNull
  public final View viewStatus;

  @NonNull
  public final ViewPager vpHome;

  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapseActionView, @NonNull CoordinatorLayout coordinator,
      @NonNull ImageView imgMessage, @NonNull ImageView imgMessage01, @NonNull ImageView imgAdFloat,
      @NonNull ImageView ivClose, @NonNull ImageView ivSearchIcon,
      @NonNull ImageView ivSearchIcon01, @NonNull FrameLayout llAdContainer,
      @NonNull LinearLayout llContainer, @NonNull RelativeLayout rlSearch,
      @NonNull PagerSlidingTabStrip tlTabLayout, @NonNull TextView tvSearchHint,
      @NonNull View viewNew, @NonNull View viewNew01, @NonNull View viewStatus,
      @NonNull ViewPager vpHome) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapseActionView = collapseActionView;
    this.coordinator = coordinator;
    this.imgMessage = imgMessage;
    this.imgMessage01 = imgMessage01;
    this.imgAdFloat = imgAdFloat;
    this.ivClose = ivClose;
    this.ivSearchIcon = ivSearchIcon;
    this.ivSearchIcon01 = ivSearchIcon01;
    this.llAdContainer = llAdContainer;
    this.llContainer = llContainer;
    this.rlSearch = rlSearch;
    this.tlTabLayout = tlTabLayout;
    this.tvSearchHint = tvSearchHint;
    this.viewNew = viewNew;
    this.viewNew01 = viewNew01;
    this.viewStatus = viewStatus;
    this.vpHome = vpHome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent and no attach request, so the returned root has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // Adding the view by hand keeps root as the layout's own top view. When attachToParent is
    // true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Eighteen guarded lookups follow in field order. The id variable always holds the id of the
    // lookup in progress, so the code after the block knows which view was missing without extra
    // bookkeeping.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      // This resource id is collapseActionView in camelCase, unlike the snake_case ids around it,
      // and the lookup uses it exactly as written.
      id = R.id.collapseActionView;
      CollapsingToolbarLayout collapseActionView = rootView.findViewById(id);
      if (collapseActionView == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = rootView.findViewById(id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.img_message;
      ImageView imgMessage = rootView.findViewById(id);
      if (imgMessage == null) {
        break missingId;
      }

      id = R.id.img_message_01;
      ImageView imgMessage01 = rootView.findViewById(id);
      if (imgMessage01 == null) {
        break missingId;
      }

      // Suppose the first five views are found and img_ad_float is not. The break then leaves id
      // equal to R.id.img_ad_float, the message ends with that id's resource name, and the
      // remaining twelve lookups never run.
      id = R.id.img_ad_float;
      ImageView imgAdFloat = rootView.findViewById(id);
      if (imgAdFloat == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_search_icon;
      ImageView ivSearchIcon = rootView.findViewById(id);
      if (ivSearchIcon == null) {
        break missingId;
      }

      id = R.id.iv_search_icon_01;
      ImageView ivSearchIcon01 = rootView.findViewById(id);
      if (ivSearchIcon01 == null) {
        break missingId;
      }

      id = R.id.ll_ad_container;
      FrameLayout llAdContainer = rootView.findViewById(id);
      if (llAdContainer == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = rootView.findViewById(id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.tl_tab_layout;
      PagerSlidingTabStrip tlTabLayout = rootView.findViewById(id);
      if (tlTabLayout == null) {
        break missingId;
      }

      id = R.id.tv_search_hint;
      TextView tvSearchHint = rootView.findViewById(id);
      if (tvSearchHint == null) {
        break missingId;
      }

      id = R.id.view_new;
      View viewNew = rootView.findViewById(id);
      if (viewNew == null) {
        break missingId;
      }

      id = R.id.view_new_01;
      View viewNew01 = rootView.findViewById(id);
      if (viewNew01 == null) {
        break missingId;
      }

      id = R.id.view_status;
      View viewStatus = rootView.findViewById(id);
      if (viewStatus == null) {
        break missingId;
      }

      // This is the last lookup. Control reaches the constructor only when it succeeds, so no
      // field of a returned binding is null.
      id = R.id.vp_home;
      ViewPager vpHome = rootView.findViewById(id);
      if (vpHome == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all children are resolved, so a
      // wrongly typed root surfaces as ClassCastException rather than a missing-view message.
      return new FragmentHomeBinding((RelativeLayout) rootView, appBar, collapseActionView,
          coordinator, imgMessage, imgMessage01, imgAdFloat, ivClose, ivSearchIcon, ivSearchIcon01,
          llAdContainer, llContainer, rlSearch, tlTabLayout, tvSearchHint, viewNew, viewNew01,
          viewStatus, vpHome);
    }
    // id still holds the failed lookup's id, and getResourceName converts it into a
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
