/*
 * Binds LectureVideoFragment's pager, two sort tabs, date row, loading view and list, and routes
 * taps on both tabs to the fragment's onClick. The two tab views are kept in this binding's own
 * fields so unbind can detach their listeners after clearing the fragment's fields. Every lookup
 * is required, so a missing id or wrong type makes construction throw.
 */
package com.eldanex.finance.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;

public class LectureVideoFragment_ViewBinding implements Unbinder {
  private LectureVideoFragment target;

  /**
   * Kept only so unbind can remove the click listeners.
   */
  private View mMostNewView;
  private View mMostHotView;

  @UiThread
  public LectureVideoFragment_ViewBinding(final LectureVideoFragment target, View source) {
    this.target = target;

    // One local is reused for both tabs: each is found, cast into the fragment's field, stored
    // here and given its listener before the next lookup.
    View view;
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_most_new, "field 'tv_most_new' and method 'onClick'");
    target.tv_most_new = Utils.castView(view, R.id.tv_most_new, "field 'tv_most_new'", TextView.class);
    mMostNewView = view;
    // DebouncingOnClickListener drops taps that come in quick succession. Both tabs share the
    // fragment's one onClick, which receives the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_most_hot, "field 'tv_most_hot' and method 'onClick'");
    target.tv_most_hot = Utils.castView(view, R.id.tv_most_hot, "field 'tv_most_hot'", TextView.class);
    mMostHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_video_date = Utils.findRequiredViewAsType(source, R.id.rl_video_date, "field 'rl_video_date'", RelativeLayout.class);
    target.loading_view = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_view'", AppLoadingView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LectureVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pager = null;
    target.tv_most_new = null;
    target.tv_most_hot = null;
    target.rl_video_date = null;
    target.loading_view = null;
    target.recycler_view = null;

    // Removing the listeners stops the tab views from holding the fragment through these anonymous
    // classes.
    mMostNewView.setOnClickListener(null);
    mMostNewView = null;
    mMostHotView.setOnClickListener(null);
    mMostHotView = null;
  }
}
