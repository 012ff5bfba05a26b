/*
 * Binds ViewPointFragment's four view fields and its retry click handler from an inflated root
 * view, and undoes both on unbind. Each view is looked up by id in source with a type check. The
 * rl_error view is kept so unbind can detach its listener.
 */
package com.eldanex.finance.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldanex.finance.R;

public class ViewPointFragment_ViewBinding implements Unbinder {
  private ViewPointFragment target;

  private View rlErrorView;

  @UiThread
  public ViewPointFragment_ViewBinding(final ViewPointFragment target, View source) {
    this.target = target;

    View view;
    target.mInformationTableLayout = Utils.findRequiredViewAsType(source, R.id.information_tableLayout, "field 'mInformationTableLayout'", TabLayout.class);
    target.mInformationViewpager = Utils.findRequiredViewAsType(source, R.id.information_viewpager, "field 'mInformationViewpager'", ViewPager.class);
    target.error_layout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'error_layout'", LinearLayout.class);
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'loading_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_error, "method 'onClick'");
    rlErrorView = view;
    // The debouncing listener drops rapid repeat taps before forwarding a click to target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPointFragment target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInformationTableLayout = null;
    target.mInformationViewpager = null;
    target.error_layout = null;
    target.loading_layout = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    rlErrorView.setOnClickListener(null);
    rlErrorView = null;
  }
}
