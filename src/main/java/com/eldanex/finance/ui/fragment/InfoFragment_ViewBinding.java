/*
 * Binds an InfoFragment's tab strip and view pager from its inflated view, then clears them in
 * unbind. The constructor fills the fragment's fields through required lookups, and unbind can run
 * only once.
 */
package com.eldanex.finance.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanex.finance.R;

public class InfoFragment_ViewBinding implements Unbinder {
  private InfoFragment target;

  @UiThread
  public InfoFragment_ViewBinding(InfoFragment target, View source) {
    this.target = target;

    // Required lookups throw if an id is missing or its view has another type, so the layout must
    // contain both views with these types.
    target.mInformationTableLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mInformationTableLayout'", TabLayout.class);
    target.mInformationViewpager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mInformationViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInformationTableLayout = null;
    target.mInformationViewpager = null;
  }
}
