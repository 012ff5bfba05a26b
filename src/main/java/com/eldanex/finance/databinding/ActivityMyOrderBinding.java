/*
 * Turns the activity_my_order layout into an object of typed view references. inflate builds the
 * view tree from the layout resource and hands its root to bind. bind looks up the tab strip, the
 * title bar and the pager by id, and throws at the first one it cannot find. Once construction
 * succeeds, callers read the three public fields directly and use getRoot() as the screen's
 * content.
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

public final class ActivityMyOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PagerSlidingTabStrip tabLayout;

  @NonNull
  public final TitleLayout titleLayout;

  @NonNull
  public final ViewPager viewPager;

  private ActivityMyOrderBinding(@NonNull LinearLayout rootView,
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
  public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the step below so that this call returns the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_my_order, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyOrderBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first view not
    // found. For example, if tab_layout is present but title_layout is not, id ends as
    // R.id.title_layout.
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

      // The cast requires the layout's root element to be a LinearLayout; any other root type
      // throws ClassCastException here.
      return new ActivityMyOrderBinding((LinearLayout) rootView, tabLayout, titleLayout, viewPager);
    }
    // Converts the int id into its readable resource name so the exception message says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
