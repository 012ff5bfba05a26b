/*
 * Binds fourteen HomeFragment fields to views of its layout and attaches click handling to five
 * views, each forwarding to the fragment's single onClick. The five clickable views are also kept
 * in this binder's own fields, because unbind needs them to remove the listeners after the
 * fragment's fields have been nulled. Construction fails on the first missing id. Unbind clears
 * the fragment fields first and the listeners second, and may run only once.
 */
package com.eldanex.finance.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.PagerSlidingTabStrip;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * This field and the four below hold the clickable views, so unbind can detach their listeners
   * without going through the fragment.
   */
  private View viewIvSearchIcon;

  private View viewImgMessage;

  private View viewImgMessage01;

  /**
   * The only clickable view with no fragment field; this reference is the sole way unbind can
   * reach it.
   */
  private View viewRlSearch;

  private View viewIvSearchIcon01;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused scratch variable for each view that both fills a field and gets a listener.
    View view;
    target.mViewStatus = Utils.findRequiredView(source, R.id.view_status, "field 'mViewStatus'");
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    // Views that need a listener are found untyped first and then cast for the field, so the same
    // View object can receive the listener.
    view = Utils.findRequiredView(source, R.id.iv_search_icon, "field 'mIvSearchIcon' and method 'onClick'");
    target.mIvSearchIcon = Utils.castView(view, R.id.iv_search_icon, "field 'mIvSearchIcon'", ImageView.class);
    viewIvSearchIcon = view;
    // DebouncingOnClickListener drops clicks that arrive too close together. Every handler passes
    // the tapped view on, so HomeFragment.onClick must tell the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvSearchHint = Utils.findRequiredViewAsType(source, R.id.tv_search_hint, "field 'mTvSearchHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_message, "field 'mImgMessage' and method 'onClick'");
    target.mImgMessage = Utils.castView(view, R.id.img_message, "field 'mImgMessage'", ImageView.class);
    viewImgMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mViewNew = Utils.findRequiredView(source, R.id.view_new, "field 'mViewNew'");
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    // mToolbarLayout is filled from the collapseActionView id.
    target.mToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapseActionView, "field 'mToolbarLayout'", CollapsingToolbarLayout.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLinearLayout'", LinearLayout.class);
    target.mTabHome = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'mTabHome'", PagerSlidingTabStrip.class);
    view = Utils.findRequiredView(source, R.id.iv_search_icon_01, "field 'mIvSearchIcon01' and method 'onClick'");
    target.mIvSearchIcon01 = Utils.castView(view, R.id.iv_search_icon_01, "field 'mIvSearchIcon01'", ImageView.class);
    viewIvSearchIcon01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_message_01, "field 'mImgMessage01' and method 'onClick'");
    target.mImgMessage01 = Utils.castView(view, R.id.img_message_01, "field 'mImgMessage01'", ImageView.class);
    viewImgMessage01 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mViewNew01 = Utils.findRequiredView(source, R.id.view_new_01, "field 'mViewNew01'");
    target.mVpHome = Utils.findRequiredViewAsType(source, R.id.vp_home, "field 'mVpHome'", ViewPager.class);
    // rl_search is looked up only for its click listener; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.rl_search, "method 'onClick'");
    viewRlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewStatus = null;
    target.mCoordinatorLayout = null;
    target.mIvSearchIcon = null;
    target.mTvSearchHint = null;
    target.mImgMessage = null;
    target.mViewNew = null;
    target.mAppBarLayout = null;
    target.mToolbarLayout = null;
    target.mLinearLayout = null;
    target.mTabHome = null;
    target.mIvSearchIcon01 = null;
    target.mImgMessage01 = null;
    target.mViewNew01 = null;
    target.mVpHome = null;

    // Listeners are removed through the saved views, since the fragment's fields are already null
    // at this point. A second unbind never gets here, because the null target check throws first.
    viewIvSearchIcon.setOnClickListener(null);
    viewIvSearchIcon = null;
    viewImgMessage.setOnClickListener(null);
    viewImgMessage = null;
    viewIvSearchIcon01.setOnClickListener(null);
    viewIvSearchIcon01 = null;
    viewImgMessage01.setOnClickListener(null);
    viewImgMessage01 = null;
    viewRlSearch.setOnClickListener(null);
    viewRlSearch = null;
  }
}
