/*
 * Binds the item_tab_stickiness layout, whose root is itself a PagerSlidingTabStrip. The inflate
 * overloads create it and hand it to bind, which does no child lookup and stores the same object
 * in both rootView and tabStrip, so getRoot() and tabStrip always refer to one view.
 */
package com.eldanex.finance.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.PagerSlidingTabStrip;

public final class ItemTabStickinessBinding implements ViewBinding {
  @NonNull
  private final PagerSlidingTabStrip rootView;

  @NonNull
  public final PagerSlidingTabStrip tabStrip;

  private ItemTabStickinessBinding(@NonNull PagerSlidingTabStrip rootView,
      @NonNull PagerSlidingTabStrip tabStrip) {
    this.rootView = rootView;
    this.tabStrip = tabStrip;
  }

  @Override
  @NonNull
  public PagerSlidingTabStrip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabStickinessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabStickinessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_tab_stickiness, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabStickinessBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById is needed: the tab strip is the root, so the view is cast once and passed as
    // both constructor arguments.
    PagerSlidingTabStrip tabStrip = (PagerSlidingTabStrip) rootView;

    return new ItemTabStickinessBinding((PagerSlidingTabStrip) rootView, tabStrip);
  }
}
