/*
 * Wraps the fragment_circles layout, whose root must be a ConstraintLayout, in an object that
 * exposes six typed child views. The static inflate overloads build the tree from
 * R.layout.fragment_circles and pass the root to bind. bind resolves every child in a fixed order
 * and either returns a complete binding or throws. The constructor is private, so bind is the only
 * path to an instance.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.finance.widget.flingappbarlayout.MyRefreshLayout;
import com.eldanex.lib_widget.TitleLayout;
import com.eldanex.lib_widget.ViewPagerProhibitSlide;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class FragmentCirclesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppLoadingView stateLayout;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final MyRefreshLayout refreshLayout;

  /**
   * This field is named titleBar, but bind fills it from the view with id title_layout.
   */
  @NonNull
  public final TitleLayout titleBar;

  @NonNull
  public final ViewPagerProhibitSlide viewPager;

  private FragmentCirclesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppLoadingView stateLayout, @NonNull MagicIndicator indicator,
      @NonNull RecyclerView rv, @NonNull MyRefreshLayout refreshLayout, @NonNull TitleLayout titleBar,
      @NonNull ViewPagerProhibitSlide viewPager) {
    this.rootView = rootView;
    this.stateLayout = stateLayout;
    this.indicator = indicator;
    this.rv = rv;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCirclesBinding inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCirclesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_circles, parent, false);
    // Inflating unattached and then adding the view by hand gives the same end state as
    // attachToRoot true. It also keeps the layout's own root as the value passed to bind, rather
    // than the parent, which inflate returns when attaching.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCirclesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order state_layout, indicator, rv, refresh_layout, title_layout,
    // view_pager. The first null breaks out, so a layout lacking both indicator and view_pager
    // reports only indicator.
    missingId: {
      id = R.id.state_layout;
      AppLoadingView stateLayout = rootView.findViewById(id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.indicator;
      MagicIndicator indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      MyRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TitleLayout titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPagerProhibitSlide viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast runs only after every lookup has succeeded. A root of any type other than
      // ConstraintLayout raises ClassCastException here instead of the missing-view error.
      return new FragmentCirclesBinding((ConstraintLayout) rootView, stateLayout, indicator,
          rv, refreshLayout, titleBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
