/*
 * Looks up the recycler view, refresh layout and loading view of a MyLiveFragment by id and stores
 * them in its fields, then releases them on unbind. The binding keeps the fragment only until it
 * is unbound once.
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

public class MyLiveFragment_ViewBinding implements Unbinder {
  private MyLiveFragment target;

  @UiThread
  public MyLiveFragment_ViewBinding(MyLiveFragment target, View source) {
    this.target = target;

    // The field names differ from the resource ids, and the quoted name is what appears in the
    // error when a view is missing or of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", AppLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyLiveFragment target = this.target;
    // Guards against a double unbind, which would otherwise null fields of a fragment no longer
    // tracked here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoadingView = null;
  }
}
