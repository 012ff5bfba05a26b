/*
 * Binds FinancialManagementFragment's refresh layout, list and loading view to the layout ids srl,
 * rv and loading_view, then releases them on unbind. Each lookup is required and type-checked, so
 * a layout that lacks one of these ids, or holds another widget type there, fails the bind with an
 * exception that names the field.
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

public class FinancialManagementFragment_ViewBinding implements Unbinder {
  private FinancialManagementFragment target;

  @UiThread
  public FinancialManagementFragment_ViewBinding(FinancialManagementFragment target,
      View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", AppLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinancialManagementFragment target = this.target;
    // Once cleared, the target cannot be unbound again; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLoadingView = null;
  }
}
