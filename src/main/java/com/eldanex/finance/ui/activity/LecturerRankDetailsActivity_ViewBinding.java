/*
 * Binds a LecturerRankDetailsActivity's tab strip and ViewPager from the source view with
 * ButterKnife, sets no click listeners, and nulls both fields on unbind.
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

public class LecturerRankDetailsActivity_ViewBinding implements Unbinder {
  private LecturerRankDetailsActivity target;

  @UiThread
  public LecturerRankDetailsActivity_ViewBinding(LecturerRankDetailsActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming "field 'tab_rank'" if the id is missing or the view is
    // not a PagerSlidingTabStrip.
    target.tab_rank = Utils.findRequiredViewAsType(source, R.id.tab_rank, "field 'tab_rank'", PagerSlidingTabStrip.class);
    target.vp_rank = Utils.findRequiredViewAsType(source, R.id.vp_rank, "field 'vp_rank'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LecturerRankDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes any later unbind call fail the check above.
    this.target = null;

    target.tab_rank = null;
    target.vp_rank = null;
  }
}
