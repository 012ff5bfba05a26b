/*
 * Fills the three @BindView fields of MyInformationFragment from the inflated layout and nulls
 * them on unbind. The fragment reads these fields in initViews and in its request callbacks, so
 * they must be set before those run. They are unusable after unbind.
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

public class MyInformationFragment_ViewBinding implements Unbinder {
  private MyInformationFragment target;

  @UiThread
  public MyInformationFragment_ViewBinding(MyInformationFragment target, View source) {
    this.target = target;

    // If a lookup fails, Butter Knife throws, and the quoted field name identifies which binding
    // broke.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", AppLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInformationFragment target = this.target;
    // Only the first unbind succeeds; later calls find the target already cleared and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mLoadingView = null;
  }
}
