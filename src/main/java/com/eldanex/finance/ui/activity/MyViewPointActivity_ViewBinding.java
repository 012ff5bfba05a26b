package com.eldanex.finance.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.PagerSlidingTabStrip;

/**
 * Binds tab and vp for MyViewPointActivity. Both are required, so a layout missing either one
 * throws during binding.
 */
public class MyViewPointActivity_ViewBinding implements Unbinder {
  private MyViewPointActivity target;

  @UiThread
  public MyViewPointActivity_ViewBinding(MyViewPointActivity target, View source) {
    this.target = target;

    target.mTab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", PagerSlidingTabStrip.class);
    target.mVp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mVp'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyViewPointActivity target = this.target;
    // A second unbind throws here. The first one has already cleared both fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTab = null;
    target.mVp = null;
  }
}
