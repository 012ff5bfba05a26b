/*
 * Binds LecturerBackFragment's list, refresh layout and loading view by id, and nulls them when
 * unbound. It reads the same ids into the same field names as the audio album binding, so both
 * layouts need rv, srl and loading_view with these types, or the required lookups throw.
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

public class LecturerBackFragment_ViewBinding implements Unbinder {
  private LecturerBackFragment target;

  @UiThread
  public LecturerBackFragment_ViewBinding(LecturerBackFragment target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recycler_view'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingLayout'", AppLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LecturerBackFragment target = this.target;
    // A second unbind fails here, since the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.mRefreshLayout = null;
    target.mLoadingLayout = null;
  }
}
