/*
 * Binds activity_my_collection, a LinearLayout root holding a TitleLayout, a PagerSlidingTabStrip
 * and a ViewPager. inflate creates the tree, and bind resolves the three children and throws with
 * the first missing ID. The binding only holds references: linking the tab strip to the pager and
 * setting an adapter is up to the code that uses it.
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

public final class ActivityMyCollectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A PagerSlidingTabStrip, not a TabLayout, despite the field and ID name.
   */
  @NonNull
  public final PagerSlidingTabStrip tabLayout;

  @NonNull
  public final TitleLayout titleLayout;

  /**
   * A plain androidx ViewPager, found by the short ID R.id.vp.
   */
  @NonNull
  public final ViewPager vp;

  private ActivityMyCollectionBinding(@NonNull LinearLayout rootView,
      @NonNull PagerSlidingTabStrip tabLayout, @NonNull TitleLayout titleLayout, @NonNull ViewPager vp) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleLayout = titleLayout;
    this.vp = vp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout root as the result. Attaching, when requested,
    // goes through addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyCollectionBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing leads to the exception below.
    int id;
    missingId: {
      // Checked first, so tabLayout is reported when it and later views are missing together.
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

      id = R.id.vp;
      ViewPager vp = rootView.findViewById(id);
      if (vp == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a LinearLayout fails on
      // the cast.
      return new ActivityMyCollectionBinding((LinearLayout) rootView, tabLayout, titleLayout, vp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
