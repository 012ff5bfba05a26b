/*
 * Connects SearchActivity's six view fields to views found by id in the source view, checking that
 * each exists and has the expected type. unbind clears those fields and the stored target, and the
 * null target then makes a second unbind throw.
 */
package com.eldanex.finance.ui.activity;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.eldanex.finance.widget.ClearEditText;
import com.eldanex.lib_widget.PagerSlidingTabStrip;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error raised when the id is missing or the view
    // has the wrong type.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", ClearEditText.class);
    target.mLlSearch = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlSearch'", LinearLayout.class);
    target.mTabStrip = Utils.findRequiredViewAsType(source, R.id.tab, "field 'mTabStrip'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    target.mRvSearch = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRvSearch'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", AppLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // Stops a second unbind from running on an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mLlSearch = null;
    target.mTabStrip = null;
    target.mViewPager = null;
    target.mRvSearch = null;
    target.mLoadingView = null;
  }
}
