/*
 * Connects ClassRoomFragment's search icon, tab strip and view pager to views in its layout at
 * bind time and releases them on unbind; each lookup is required, so a missing id fails the bind
 * with an exception naming the field.
 */
package com.eldanex.finance.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.PagerSlidingTabStrip;

public class ClassRoomFragment_ViewBinding implements Unbinder {
  private ClassRoomFragment target;

  @UiThread
  public ClassRoomFragment_ViewBinding(ClassRoomFragment target, View source) {
    this.target = target;

    target.mIvSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mIvSearch'", ImageView.class);
    // The tab strip field is filled from the tab_home id, not from an id matching its own name.
    target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.tab_home, "field 'mTabStrip'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassRoomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSearch = null;
    target.mTabStrip = null;
    target.mViewPager = null;
  }
}
