/*
 * Gives FuturesFragment its refresh layout, list and loading view from layout ids srl, rv and
 * loading_view, and nulls them on unbind so the binding holds nothing afterwards.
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

public class FuturesFragment_ViewBinding implements Unbinder {
  private FuturesFragment target;

  @UiThread
  public FuturesFragment_ViewBinding(FuturesFragment target, View source) {
    this.target = target;

    // Field names differ from the ids (mRefreshLayout from srl, mRecyclerView from rv); the string
    // argument names the field in the error thrown when the id is missing.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", AppLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FuturesFragment target = this.target;
    // A repeat unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLoadingView = null;
  }
}
