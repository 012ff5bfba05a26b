/*
 * Binds InvestmentReportFragment's list, refresh layout and loading view by id, and clears them on
 * unbind. These are the same rv, srl and loading_view ids that InformationFragment's binding
 * reads, so each layout must define them with these types or construction throws.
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

public class InvestmentReportFragment_ViewBinding implements Unbinder {
  private InvestmentReportFragment target;

  @UiThread
  public InvestmentReportFragment_ViewBinding(InvestmentReportFragment target, View source) {
    this.target = target;

    target.mReportRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mReportRv'", RecyclerView.class);
    target.mReportSrl = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mReportSrl'", SmartRefreshLayout.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'", AppLoadingView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvestmentReportFragment target = this.target;
    // The check makes unbind single-use: the first call clears target, and any second call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mReportRv = null;
    target.mReportSrl = null;
    target.mLoadingView = null;
  }
}
