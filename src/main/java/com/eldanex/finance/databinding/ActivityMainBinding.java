/*
 * Binds the activity_main layout, whose LinearLayout root holds an included tab bar and a
 * ViewPagerProhibitSlide pager. inflate builds the tree, and bind resolves both children, wrapping
 * the included tab bar in its own HomeTabsBinding so that its inner views are reached through
 * layoutHomeTabs.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.ViewPagerProhibitSlide;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included layout, not a View. Its root view is obtained through
   * layoutHomeTabs.getRoot().
   */
  @NonNull
  public final HomeTabsBinding layoutHomeTabs;

  @NonNull
  public final ViewPagerProhibitSlide pagerContainer;

  private ActivityMainBinding(@NonNull LinearLayout rootView,
      @NonNull HomeTabsBinding layoutHomeTabs,
      @NonNull ViewPagerProhibitSlide pagerContainer) {
    this.rootView = rootView;
    this.layoutHomeTabs = layoutHomeTabs;
    this.pagerContainer = pagerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing leads to the exception below.
    int id;
    missingId: {
      id = R.id.layout_home_tabs;
      // Fetched as a plain View because only its presence is checked here; HomeTabsBinding.bind
      // resolves its children.
      View layoutHomeTabs = rootView.findViewById(id);
      if (layoutHomeTabs == null) {
        break missingId;
      }
      // Runs before pagerContainer is looked up, so the nested binding's lookups happen first and
      // any failure in them shows up before the pager is checked.
      HomeTabsBinding binding_layoutHomeTabs = HomeTabsBinding.bind(layoutHomeTabs);

      id = R.id.pager_container;
      ViewPagerProhibitSlide pagerContainer = rootView.findViewById(id);
      if (pagerContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even after both children were
      // found.
      return new ActivityMainBinding((LinearLayout) rootView, binding_layoutHomeTabs,
          pagerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
