/*
 * Binds the tab strip and view pager of a MySubscriptionActivity into its fields, and clears them
 * on unbind. It uses the same tab and vp ids as the other pager screens, so the layout it is given
 * must contain both.
 */
package com.eldanex.finance.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.PagerSlidingTabStrip;

public class MySubscriptionActivity_ViewBinding implements Unbinder {
  private MySubscriptionActivity target;

  @UiThread
  public MySubscriptionActivity_ViewBinding(MySubscriptionActivity target, View source) {
    this.target = target;

    target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabStrip'", PagerSlidingTabStrip.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySubscriptionActivity target = this.target;
    // A second call finds target null and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabStrip = null;
    target.mPager = null;
  }
}
