/*
 * Binds the tab strip and view pager of a TrendFragment and attaches a click handler to the
 * fl_trend view. On unbind it clears both fields and removes that handler. The clicked view is
 * kept in a field of this class, not the fragment, because unbind needs it to detach the listener.
 */
package com.eldanex.finance.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanex.finance.R;
import com.eldanex.lib_widget.PagerSlidingTabStrip;

public class TrendFragment_ViewBinding implements Unbinder {
  private TrendFragment target;

  /**
   * Held only so unbind can remove the click listener; the fragment has no field for this view.
   */
  private View flTrendView;

  @UiThread
  public TrendFragment_ViewBinding(final TrendFragment target, View source) {
    this.target = target;

    View view;
    target.mTabTrend = Utils.findRequiredViewAsType(source, R.id.tab_trend, "field 'mTabTrend'", PagerSlidingTabStrip.class);
    target.mVpTrend = Utils.findRequiredViewAsType(source, R.id.vp_trend, "field 'mVpTrend'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.fl_trend, "method 'onClick'");
    flTrendView = view;
    // Clicks pass through DebouncingOnClickListener to doClick, which hands the clicked view to
    // TrendFragment.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabTrend = null;
    target.mVpTrend = null;

    // Removing the listener drops the anonymous class, which holds the fragment through the
    // captured final target.
    flTrendView.setOnClickListener(null);
    flTrendView = null;
  }
}
