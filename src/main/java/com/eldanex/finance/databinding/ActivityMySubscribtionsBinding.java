/*
 * Gives typed access to the views of activity_my_subscribtions through a two-step flow: inflate
 * creates the view tree, then bind resolves each required child by id. A successful bind
 * guarantees that all three public fields are non-null. A missing view ends construction with a
 * NullPointerException whose message carries the resource name. Callers then hold one immutable
 * object for the screen and take its root from getRoot().
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.PagerSlidingTabStrip;
import com.eldanex.module_common.widget.TitleLayout;

/**
 * Same tabLayout, title and pager shape as the order screen, bound from activity_my_subscribtions.
 */
public final class ActivityMySubscribtionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PagerSlidingTabStrip tabLayout;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMySubscribtionsBinding(@NonNull LinearLayout rootView,
      @NonNull PagerSlidingTabStrip tabLayout, @NonNull TitleLayout titleLayout,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMySubscribtionsBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form builds a detached tree with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMySubscribtionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, whatever the flag, so the returned root is the layout root
    // that bind expects.
    View root = inflater.inflate(R.layout.activity_my_subscribtions, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply the
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMySubscribtionsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first miss. Views found before the miss are
    // discarded, and only the missing id reaches the message below.
    missingId: {
      id = R.id.tab_layout;
      PagerSlidingTabStrip tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_layout;
      TitleLayout titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all three lookups returned a view. The root is cast to LinearLayout,
      // which must match the layout's root element.
      return new ActivityMySubscribtionsBinding((LinearLayout) rootView, tabLayout, titleLayout, viewPager);
    }
    // id still holds the value assigned just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
