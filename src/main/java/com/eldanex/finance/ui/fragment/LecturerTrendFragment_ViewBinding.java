/*
 * Ties the list, refresh layout and loading view of a LecturerTrendFragment layout to its fields,
 * and unbind releases them. Each lookup is required, so a layout without one of these ids fails at
 * bind time, and unbind can succeed only once.
 */
package com.eldanex.finance.ui.fragment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldanex.finance.R;
import com.eldanex.finance.widget.AppLoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LecturerTrendFragment_ViewBinding implements Unbinder {
  private LecturerTrendFragment target;

  @UiThread
  public LecturerTrendFragment_ViewBinding(LecturerTrendFragment target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recycler_view'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The field is loading_layout but the view is found under the id loading_view.
    target.loading_layout = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loading_layout'", AppLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LecturerTrendFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.mRefreshLayout = null;
    target.loading_layout = null;
  }
}
