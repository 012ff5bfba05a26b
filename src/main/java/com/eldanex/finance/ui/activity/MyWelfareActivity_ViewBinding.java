/*
 * Binds a MyWelfareActivity's SlidingTabLayout, ViewPager and loading view by id into its fields,
 * and nulls them on unbind. unbind throws if called again.
 */
package com.eldanex.finance.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;

public class MyWelfareActivity_ViewBinding implements Unbinder {
  private MyWelfareActivity target;

  @UiThread
  public MyWelfareActivity_ViewBinding(MyWelfareActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is of another class. After the
    // constructor returns, all three fields therefore hold views of the expected types.
    target.mTabWelfare = Utils.findRequiredViewAsType(source, R.id.tab_welfare, "field 'mTabWelfare'", SlidingTabLayout.class);
    target.mVpWelfare = Utils.findRequiredViewAsType(source, R.id.vp_welfare, "field 'mVpWelfare'", ViewPager.class);
    target.mAppLoadingView = Utils.findRequiredViewAsType(source, R.id.apploading_welfare, "field 'mAppLoadingView'", AppLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyWelfareActivity target = this.target;
    // Reading target first decides whether this is the first unbind, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabWelfare = null;
    target.mVpWelfare = null;
    target.mAppLoadingView = null;
  }
}
